package lorviDex.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lorviDex.context.AppContext;
import lorviDex.mixer.MixerModel;
import lorviDex.osc.OscMessage;

public class ProcessorContextTest {

	private DatagramSocket console;
	private final Map<String, Object> stored = new ConcurrentHashMap<>();

	/** A console that stores sets, echoes them and answers queries with what it stored. */
	@Before
	public void startConsole() throws Exception {
		console = new DatagramSocket(0, InetAddress.getLoopbackAddress());
		stored.put("/ch/01/config/name", "Kick");
		Thread t = new Thread(() -> {
			byte[] b = new byte[65536];
			try {
				while (true) {
					DatagramPacket p = new DatagramPacket(b, b.length);
					console.receive(p);
					OscMessage m = OscMessage.decode(p.getData(), p.getLength());
					if (m.args.length > 0) {
						stored.put(m.address, m.args[0]);
					}
					Object v = stored.get(m.address);
					if (v != null) {
						byte[] r = OscMessage.encode(m.address, v);
						console.send(new DatagramPacket(r, r.length, p.getSocketAddress()));
					}
				}
			} catch (Exception e) {
				// closed
			}
		});
		t.setDaemon(true);
		t.start();
	}

	@After
	public void stopConsole() {
		console.close();
	}

	@Test
	public void theModelBuildsItsChannelsAndPartsByLayout() {
		ProcessorContext<MixerModel> pc = new ProcessorContext<>(new MixerModel());
		assertEquals(72, pc.channels.length);
		assertSame(pc.channels, pc.contexts);
		assertEquals(AppContext.Kind.MAIN, pc.channels[pc.setup.mainBus.index].kind);
		assertEquals("/bus/01", pc.channels[pc.buses.auxBuses.start].rootNode.address);
		assertEquals(16, pc.filterChannels(c -> c.kind == AppContext.Kind.BUS).length);
		assertTrue(pc.isOffline());
		assertFalse(pc.isLive());
	}

	@Test
	public void connectingFillsTheValuesAndASetComesBackAsAnEcho() throws Exception {
		ProcessorContext<MixerModel> pc = new ProcessorContext<>(new MixerModel());
		AppContext ch1 = pc.channels[0];
		CountDownLatch named = new CountDownLatch(1);
		ch1.config.name.addListener((v, s) -> {
			if ("Kick".equals(v) && s == null) {
				named.countDown();
			}
		});
		pc.connect("127.0.0.1", console.getLocalPort());
		try {
			assertTrue(pc.isLive());
			assertTrue(named.await(5, TimeUnit.SECONDS));
			assertEquals("Kick", ch1.toString());

			CountDownLatch echoed = new CountDownLatch(1);
			Object[] echo = new Object[1];
			ch1.mix.level.addListener((v, s) -> {
				if (s == null) {
					echo[0] = v;
					echoed.countDown();
				}
			});
			EventQueue.invokeAndWait(() -> ch1.mix.level.set(-12.5f, this));
			assertTrue(echoed.await(5, TimeUnit.SECONDS));
			assertEquals(-12.5f, echo[0]);
			assertEquals(-12.5f, stored.get("/ch/01/mix/fader"));
		} finally {
			pc.close();
		}
		assertTrue(pc.isOffline());
	}
}
