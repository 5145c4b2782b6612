/*
 * Tests ConsoleLink against a plain UDP socket on the loopback address that plays the console,
 * encoding and decoding OSC messages by hand. The link is opened to the socket's port before each
 * test, and both are closed afterwards. receive blocks until a packet with a given address, and
 * optionally a given first argument, arrives, and returns its sender so replies reach the link's
 * port.
 */
package lorviDex.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lorviDex.observable.Observables;
import lorviDex.osc.OscMessage;

public class ConsoleLinkTest {

	private DatagramSocket console;
	private final ConsoleLink link = new ConsoleLink(m -> {
	});

	@Before
	public void open() throws IOException {
		// Port 0 lets the system choose a free port, read back with getLocalPort.
		console = new DatagramSocket(0, InetAddress.getLoopbackAddress());
		// Each receive blocks at most 5000 ms and then throws SocketTimeoutException, so a message
		// that never comes fails the test.
		console.setSoTimeout(5000);
		link.open("127.0.0.1", console.getLocalPort());
	}

	@After
	public void close() {
		link.close();
		console.close();
	}

	/** Waits for a packet to the console with this address (and first argument); gives its sender. */
	private SocketAddress receive(String address, Object arg) throws IOException {
		// 65536 bytes fit any UDP datagram; only p.getLength() bytes are decoded.
		byte[] b = new byte[65536];
		while (true) {
			DatagramPacket p = new DatagramPacket(b, b.length);
			console.receive(p);
			OscMessage m = OscMessage.decode(p.getData(), p.getLength());
			// A null arg matches any arguments; otherwise the first argument must equal arg.
			if (m.address.equals(address) && (arg == null || m.args.length > 0 && arg.equals(m.args[0]))) {
				return p.getSocketAddress();
			}
		}
	}

	private void send(SocketAddress to, String address, Object... args) throws IOException {
		byte[] m = OscMessage.encode(address, args);
		console.send(new DatagramPacket(m, m.length, to));
	}

	@Test
	public void aMeterStillBoundKeepsItsLevelsThroughAReset() throws Exception {
		// channels gets a listener and main doesn't; the link's /meters request for main shows
		// where the link listens.
		Subscriptions subscriptions = link.getSubscriptions();
		Observables<float[]> channels = subscriptions.subscribe("channels");
		CountDownLatch levels = new CountDownLatch(1);
		channels.addListener((v, s) -> levels.countDown());
		Observables<float[]> main = subscriptions.subscribe("main");
		SocketAddress client = receive("/meters", "main");

		// After reset, the channels subscription, which still has a listener, is returned as the
		// same object, while main gets a new one.
		link.getMeterBinder().reset();
		assertSame(channels, subscriptions.subscribe("channels"));
		assertNotSame(main, subscriptions.subscribe("main"));
		// Eight bytes hold two floats, 0.5 then 0.25, so index 1 of the meter array reads 0.25.
		send(client, "/meters/channels", ByteBuffer.allocate(8).putFloat(0.5f).putFloat(0.25f).array());
		assertTrue(levels.await(5, TimeUnit.SECONDS));
		assertEquals(0.25f, channels.get()[1], 0f);
	}

	@Test
	public void theLinkIsOfflineWhileTheConsoleIsSilent() throws Exception {
		assertFalse(link.isOffline());
		// Moving lastHeard back by SILENCE_MS + 1 makes the silence just longer than the limit.
		link.lastHeard -= ConsoleLink.SILENCE_MS + 1;
		assertTrue(link.isOffline());

		// the link keeps asking for /info; the console's answer brings it back
		send(receive("/info", null), "/info", "A", "Desk");
		// Polls every 10 ms for up to 5 s until the reply has been taken in.
		long end = System.currentTimeMillis() + 5000;
		while (link.isOffline() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertFalse(link.isOffline());
	}
}
