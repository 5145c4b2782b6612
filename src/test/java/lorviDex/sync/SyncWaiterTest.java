/*
 * Checks that SyncWaiter.apply sets a parameter and returns once the console's echo arrives, even
 * when the echo differs slightly from the value sent. It also checks that apply throws
 * TimeoutException when no echo comes. EchoingConsole stores what it is sent and answers each
 * message from a new thread, so echoes arrive asynchronously, while apply is waiting.
 */
package lorviDex.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.junit.Test;

import lorviDex.osc.OscMessage;
import lorviDex.param.Parameter;
import lorviDex.remote.ValueHolder;
import lorviDex.scale.ParameterScale;
import lorviDex.show.ConsoleFixture;

public class SyncWaiterTest {

	/** A console that keeps the values it is sent (rounded to 0.1) and echoes them back later. */
	static final class EchoingConsole implements ValueHolder<Object> {
		final SyncRegistry registry = new SyncRegistry();
		final Map<String, Object> values = new HashMap<>();

		EchoingConsole() {
			registry.link = this;
		}

		@Override
		public boolean isOffline() {
			return false;
		}

		@Override
		public void send(byte[] message) {
			OscMessage m = OscMessage.decode(message);
			if (m.args.length > 0) {
				Object v = m.args[0];
				// Floats are kept rounded to one decimal: -10.03 gives round(-100.3) = -100,
				// stored as -10.0.
				values.put(m.address, v instanceof Float ? Math.round((Float) v * 10) / 10f : v);
			}
			// A message without arguments is a query; it is answered from the stored value if
			// there is one, otherwise it is ignored.
			Object v = values.get(m.address);
			if (v != null) {
				// Dispatching on a new thread keeps the echo out of the send call, so it reaches
				// the registry while apply waits.
				Thread t = new Thread(() -> registry.dispatch(new OscMessage(m.address, v)));
				t.start();
			}
		}
	}

	/** -90..10 dB over 0..1. */
	static final ParameterScale DB = new ParameterScale(0.01f) {
		@Override
		public float toNormalized(float value) {
			// (-10.03 + 90) / 100 = 0.7997; the rounded echo -10.0 maps to 0.8.
			return (value + 90f) / 100f;
		}

		@Override
		public float fromNormalized(float normalized) {
			return normalized * 100f - 90f;
		}
	};

	@Test
	public void endsOnTheEchoWithoutSender() throws Exception {
		EchoingConsole console = new EchoingConsole();
		Parameter<String> name = console.registry.register(console.registry.create("/ch/01/name", null, "Ch 1"));
		SyncWaiter waiter = new SyncWaiter(console);
		// Every test here calls poll before apply.
		waiter.poll();
		long start = System.nanoTime();
		waiter.apply(name, "Vocals");
		assertEquals("Vocals", name.get());
		// Under 2 s shows the wait ended on the echo instead of running out.
		assertTrue((System.nanoTime() - start) / 1_000_000 < 2000);
	}

	@Test
	public void acceptsAQuantizedScaledEcho() throws Exception {
		EchoingConsole console = new EchoingConsole();
		Parameter<Float> fader = console.registry.register(console.registry.create("/ch/01/fader", DB, -40f));
		SyncWaiter waiter = new SyncWaiter(console);
		waiter.poll();
		long start = System.nanoTime();
		// -10.03 is sent, -10.0 comes back, and apply must still end and leave -10.0 in the
		// parameter.
		waiter.apply(fader, -10.03f);
		assertEquals(-10.0f, fader.get(), 0.001f);
		assertTrue((System.nanoTime() - start) / 1_000_000 < 2000);
	}

	@Test
	public void timesOutWhenTheConsoleStopsAnswering() throws Exception {
		try (ConsoleFixture<lorviDex.mixer.MixerModel> desk = new ConsoleFixture<>("A", new lorviDex.mixer.MixerModel())) {
			lorviDex.context.AppContext ch = desk.pc.channels[0];
			// Closing the console right after connecting means nothing echoes the set, so apply
			// has to end in a TimeoutException whose message begins with that text.
			desk.console.close();
			SyncWaiter waiter = new SyncWaiter(ch.link());
			waiter.poll();
			waiter.apply(ch.mix.level, 0.123f);
			fail("no echo, yet no timeout");
		} catch (TimeoutException expected) {
			assertTrue(expected.getMessage().startsWith("Timeout while syncing"));
		}
	}
}
