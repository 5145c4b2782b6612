package lorviDex.fx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import lorviDex.context.AppContext;
import lorviDex.model.MixerModel;
import lorviDex.processor.ProcessorContext;

/** Routing channel inserts to the FX inputs of console type B (fx.RoutingMatrix). */
public class InsertRoutingTest {

	@Test
	public void aStereoChannelTakesBothInputsAndReassigningClearsTheOtherUser() {
		ProcessorContext<MixerModel> pc = new ProcessorContext<>(new MixerModel());
		RoutingMatrix matrix = new RoutingMatrix(pc);
		AppContext ch1 = pc.channels[0];
		AppContext ch2 = pc.channels[1];
		AppContext main = pc.channels[31];
		assertEquals(8, matrix.gates.size());

		matrix.gates.get(0).set(1, this);
		assertEquals(1, (int) ch1.insert.fxSlot.get());
		matrix.gates.get(3).set(2, this);
		assertEquals(4, (int) ch2.insert.fxSlot.get());
		// channel 2 takes input 1: channel 1 leaves it
		matrix.gates.get(0).set(2, this);
		assertEquals(0, (int) ch1.insert.fxSlot.get());
		assertEquals(1, (int) ch2.insert.fxSlot.get());

		// the stereo main on input 3 takes rack 2, inputs 3 and 4
		matrix.gates.get(2).set(main.index + 1, this);
		assertEquals(2, (int) main.insert.fxSlot.get());
		assertEquals(main.index + 1, (int) matrix.gates.get(2).get());
		assertEquals(main.index + 1, (int) matrix.gates.get(3).get());
		assertEquals(2, (int) matrix.gates.get(0).get());
	}
}
