package lorviDex.standin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorviDex.osc.OscMessage;

/** The console stand-in's rules, through UDP on a free port. */
public class ConsoleStandInTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ConsoleStandIn console;
	private DatagramSocket client;

	@Before
	public void start() throws IOException {
		console = new ConsoleStandIn("A", "Desk", "127.0.0.1", 0, null, folder.newFolder("sd"));
		console.start();
		client = new DatagramSocket();
	}

	@After
	public void stop() {
		client.close();
		console.close();
	}

	private void send(String address, Object... args) throws IOException {
		byte[] b = OscMessage.encode(address, args);
		client.send(new DatagramPacket(b, b.length, new InetSocketAddress("127.0.0.1", console.getPort())));
	}

	/** The next message for the address within the time, or null. */
	private OscMessage await(String address, long millis) throws IOException {
		long end = System.currentTimeMillis() + millis;
		byte[] buffer = new byte[65536];
		while (System.currentTimeMillis() < end) {
			client.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
			DatagramPacket p = new DatagramPacket(buffer, buffer.length);
			try {
				client.receive(p);
			} catch (SocketTimeoutException e) {
				return null;
			}
			OscMessage m = OscMessage.decode(p.getData(), p.getLength());
			if (m.address.equals(address)) {
				return m;
			}
		}
		return null;
	}

	@Test
	public void answersInfoWithTypeAndName() throws IOException {
		send("/info");
		assertArrayEquals(new Object[] { "A", "Desk" }, await("/info", 2000).args);
	}

	@Test
	public void setIsEchoedAndQueryAnswersStoredValue() throws IOException {
		send("/ch/01/mix/fader", -5.5f);
		assertArrayEquals(new Object[] { -5.5f }, await("/ch/01/mix/fader", 2000).args);
		send("/ch/01/mix/fader");
		assertArrayEquals(new Object[] { -5.5f }, await("/ch/01/mix/fader", 2000).args);
		send("/ch/02/mix/fader");
		assertArrayEquals(new Object[] { 0f }, await("/ch/02/mix/fader", 2000).args);
		send("/ch/02/never/set");
		assertNull(await("/ch/02/never/set", 300));
	}

	@Test
	public void loadingASavedSceneRestoresItsValues() throws IOException {
		send("/ch/01/mix/fader", 0.5f);
		send("/save", "scene", 3, "Intro", "First song");
		assertArrayEquals(new Object[] { "Intro" }, await("/scene/3/name", 2000).args);
		send("/ch/01/mix/fader", 0.2f);
		assertArrayEquals(new Object[] { 0.2f }, await("/ch/01/mix/fader", 2000).args);
		send("/load", "scene", 3);
		assertArrayEquals(new Object[] { 0.5f }, await("/ch/01/mix/fader", 2000).args);
		assertArrayEquals(new Object[] { 3 }, await("/scene/current", 2000).args);
	}

	@Test
	public void channelPresetLoadsOnlyTheChosenSections() throws IOException {
		send("/ch/01/eq/1/gain", 6f);
		send("/ch/01/gate/on", true);
		send("/save", "libch", 5, "Vocal", 0);
		assertArrayEquals(new Object[] { 63 }, await("/libch/5/flags", 2000).args);
		send("/load", "libch", 5, 2, 1 << 4);
		assertArrayEquals(new Object[] { 6f }, await("/ch/03/eq/1/gain", 2000).args);
		send("/ch/03/gate/on");
		assertArrayEquals(new Object[] { false }, await("/ch/03/gate/on", 2000).args);
	}

	@Test
	public void cuesStaySortedByNumber() throws IOException {
		send("/save", "cue", 200, "Second");
		send("/save", "cue", 100, "First");
		assertNotNull(await("/cue/count", 2000));
		send("/cue/0/name");
		assertArrayEquals(new Object[] { "First" }, await("/cue/0/name", 2000).args);
		send("/cue/1/number");
		assertArrayEquals(new Object[] { 200 }, await("/cue/1/number", 2000).args);
	}

	@Test
	public void recordingMakesASessionThatGrowsInTime() throws IOException, InterruptedException {
		send("/card/state", 3);
		assertArrayEquals(new Object[] { 3 }, await("/card/state", 2000).args);
		Thread.sleep(300);
		send("/card/state", 0);
		assertArrayEquals(new Object[] { 0 }, await("/card/state", 2000).args);
		send("/card/duration");
		assertTrue((Integer) await("/card/duration", 2000).args[0] >= 250);
		send("/card/sessions");
		assertArrayEquals(new Object[] { 1 }, await("/card/sessions", 2000).args);
		assertEquals(1, new File(folder.getRoot(), "sd/SD1").list().length);
	}

	@Test
	public void meterLevelFollowsFaderAndOn() throws IOException {
		send("/ch/02/mix/on", false);
		send("/ch/03/mix/fader", -90f);
		send("/ch/04/mix/fader", -10f);
		send("/meters", "channels");
		ByteBuffer levels = ByteBuffer.wrap((byte[]) await("/meters/channels", 2000).args[0]);
		assertEquals(72 * 4, levels.capacity());
		assertTrue(levels.getFloat(0) > 0.01f);
		assertEquals(0f, levels.getFloat(4), 0f);
		assertEquals(0f, levels.getFloat(8), 0f);
		assertTrue(levels.getFloat(12) > 0f);
	}
}
