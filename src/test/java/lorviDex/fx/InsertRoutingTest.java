/*
 * Checks RoutingMatrix gates. Setting a gate to a channel number moves that channel's insert to
 * the gate's input and takes the input from whichever channel held it; a stereo main takes a pair
 * of inputs. Then an FX send row and an insert row are bound to racks 1 and 5. They must hide
 * while the rack type has no effect model and show once it has one.
 */
package lorviDex.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorviDex.context.AppContext;
import lorviDex.model.MixerModel;
import lorviDex.processor.ProcessorContext;
import lorviDex.route.StereoFxSend;
import lorviDex.route.StereoInsertStrip;
import lorviDex.show.ShowWindow;
import lorviDex.slot.FxSlot;
import lorviDex.slot.SlotView;

/**
 * Routing channel inserts to the FX inputs of console type B (fx.RoutingMatrix), and the send and
 * insert rows of the FX table of console type A.
 */
public class InsertRoutingTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aStereoChannelTakesBothInputsAndReassigningClearsTheOtherUser() {
		ProcessorContext<MixerModel> pc = new ProcessorContext<>(new MixerModel());
		RoutingMatrix matrix = new RoutingMatrix(pc);
		AppContext ch1 = pc.channels[0];
		AppContext ch2 = pc.channels[1];
		AppContext main = pc.channels[31];
		assertEquals(8, matrix.gates.size());

		// Gates hold 1-based channel numbers and fxSlot reads the 1-based input. Gate 0 set to
		// channel 1 gives fxSlot 1; gate 3 set to channel 2 gives fxSlot 4.
		matrix.gates.get(0).set(1, this);
		assertEquals(1, (int) ch1.insert.fxSlot.get());
		matrix.gates.get(3).set(2, this);
		assertEquals(4, (int) ch2.insert.fxSlot.get());
		// channel 2 takes input 1: channel 1 leaves it
		matrix.gates.get(0).set(2, this);
		// 0 means the channel no longer has an insert input.
		assertEquals(0, (int) ch1.insert.fxSlot.get());
		assertEquals(1, (int) ch2.insert.fxSlot.get());

		// the stereo main on input 3 takes rack 2, inputs 3 and 4
		matrix.gates.get(2).set(main.index + 1, this);
		// Setting gate 2 to main.index + 1 gives the main fxSlot 2 and fills gates 2 and 3 with
		// the main, while gate 0 keeps channel 2.
		assertEquals(2, (int) main.insert.fxSlot.get());
		assertEquals(main.index + 1, (int) matrix.gates.get(2).get());
		assertEquals(main.index + 1, (int) matrix.gates.get(3).get());
		assertEquals(2, (int) matrix.gates.get(0).get());
	}

	@Test
	public void theTableRowsOfAnEmptyRackHideAndShowAgainOnceTheRackHoldsAnEffect() throws Exception {
		ProcessorContext<?> pc = new ProcessorContext<>(new lorviDex.mixer.MixerModel());
		ShowWindow ui = new ShowWindow(pc, folder.getRoot());
		SlotView[] rows = { new StereoFxSend(ui.window), new StereoInsertStrip(ui.window) };
		int[] racks = { 1, 5 };
		for (int i = 0; i < rows.length; i++) {
			// a type without an effect model leaves the rack empty
			pc.effects.slots[racks[i]].type.set(70, null);
			// Each bind uses a fresh FxSlot made after the type change; the cast fixes the
			// parameter type of the null page listener.
			rows[i].bind(new FxSlot(pc, racks[i]), pc, (lorviDex.ui.PageListener) null);
			assertFalse(rows[i].visible);
			pc.effects.slots[racks[i]].type.set(5, null);
			rows[i].bind(new FxSlot(pc, racks[i]), pc, (lorviDex.ui.PageListener) null);
			assertTrue(rows[i].visible);
		}
	}
}
