/*
 * Runs a type B console fixture with its own client, plus a second ProcessorContext connected to
 * the same console port. Before each test it waits until both clients show the power-on effects of
 * racks 0 to 3. One test copies a hall parameter into the clipboard, edits it afterwards, pastes
 * into the plate rack through a ValueTransfer, and checks the value the second client sees. The
 * other closes the console and expects the transfer to end in timeout.
 */
package lorviDex.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lorviDex.clipboard.FxClipboard;
import lorviDex.effects.Effect;
import lorviDex.model.MixerModel;
import lorviDex.osc.OscMessage;
import lorviDex.processor.ProcessorContext;
import lorviDex.show.ConsoleFixture;
import lorviDex.transfer.ValueTransfer;
import lorviDex.x32fx.HallReverb;
import lorviDex.x32fx.PlateReverb;
import lorviDex.x32fx.StereoChorus;
import lorviDex.x32fx.StereoDelay;

/** The FX racks of console type B against the stand-in; a second client sees what it keeps. */
public class FxSlotTest {

	private ConsoleFixture<MixerModel> fx;
	private ProcessorContext<MixerModel> other;
	private EffectBank<?> bank;

	@Before
	public void connect() throws Exception {
		fx = new ConsoleFixture<>("B", new MixerModel());
		bank = fx.pc.effects;
		settle(fx.pc);
		other = new ProcessorContext<>(new MixerModel());
		// The loopback address and the fixture console's port: the second client talks to the same
		// console as the fixture's own client.
		other.connect("127.0.0.1", fx.console.getPort());
		settle(other);
	}

	/**
	 * Waits until the client's racks show their power-on effects. On a busy machine answers to the
	 * burst of queries at connect can be lost (UDP), so the rack types are asked for again.
	 */
	private void settle(ProcessorContext<MixerModel> pc) throws Exception {
		// Expected effect class of racks 0, 1, 2 and 3 after power-on, in rack order.
		Class<?>[] power = { HallReverb.class, PlateReverb.class, StereoDelay.class, StereoChorus.class };
		// At most 100 rounds 100 ms apart, so roughly ten seconds before the AssertionError below.
		for (int i = 0; i < 100; i++) {
			boolean[] ok = { true };
			// Slots are read on the AWT event thread; the one-element array carries the result out
			// of the lambda.
			java.awt.EventQueue.invokeAndWait(() -> {
				for (int r = 0; r < power.length; r++) {
					ok[0] &= power[r].isInstance(pc.effects.slots[r].get());
				}
			});
			if (ok[0]) {
				return;
			}
			// Every tenth failed round resends a query to each rack's type address.
			if (i % 10 == 9) {
				for (EffectModel r : pc.effects.slots) {
					pc.send(OscMessage.encode(r.type.getAddress()));
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("the racks did not follow the console");
	}

	@After
	public void close() {
		other.close();
		fx.close();
	}

	/** The value of the other client's rack parameter (its effect follows the console's type). */
	private float seen(int rack, int parameter) {
		Effect e = other.effects.slots[rack].get();
		// NaN for an empty rack makes an equality check inside an await loop fail instead of
		// throwing.
		return e == null ? Float.NaN : ((Number) e.getParameters()[parameter].get()).floatValue();
	}

	@Test
	public void pasteWritesTheCopiedValuesToAnotherRackAndWaitsForTheEcho() throws Exception {
		Effect hall = bank.slots[0].get();
		Effect plate = bank.slots[1].get();
		FxClipboard clipboard = fx.pc.services.get(FxClipboard.class);
		fx.run(() -> {
			hall.getParameters()[1].set(4f, this);
			clipboard.copy(0, hall, 0);
			// The edit after the copy must not reach the clipboard, so the paste below has to
			// deliver 4, not 2.
			hall.getParameters()[1].set(2f, this);
		});

		ValueTransfer<Float> transfer = new ValueTransfer<>();
		transfer.sources.addAll(Arrays.asList(clipboard.effect.getParameters()));
		transfer.targets.addAll(Arrays.asList(plate.getParameters()));
		String[] result = start(transfer);
		assertTrue(fx.await(() -> result[0] != null));
		assertEquals("done", result[0]);
		// the clipboard kept the value of copy time, not the later edit
		assertTrue(fx.await(() -> seen(1, 1) == 4f));
		assertNotSame(hall.getParameters()[1], clipboard.effect.getParameters()[1]);
	}

	@Test
	public void pasteWithoutAConsoleTimesOut() throws Exception {
		fx.console.close();
		Effect plate = bank.slots[1].get();
		ValueTransfer<Float> transfer = new ValueTransfer<>();
		transfer.sources.add(plate.getParameters()[0]);
		transfer.targets.add(plate.getParameters()[1]);
		String[] result = start(transfer);
		// Waits past the transfer timeout with a 500 ms margin, since no console is left to answer
		// the write.
		Thread.sleep(ValueTransfer.TIMEOUT_MS + 500);
		fx.run(() -> { });
		assertEquals("timeout", result[0]);
	}

	/** Starts the transfer; the result's one slot becomes "done" or "timeout". */
	private static String[] start(ValueTransfer<Float> transfer) {
		// A one-element array lets the anonymous listener write the outcome. It stays null until
		// onDone or onTimeout fires; status messages are ignored.
		String[] result = new String[1];
		transfer.start(new ValueTransfer.Listener() {
			@Override
			public void onStatus(String message) {
			}

			@Override
			public void onTimeout() {
				result[0] = "timeout";
			}

			@Override
			public void onDone() {
				result[0] = "done";
			}
		});
		return result;
	}
}
