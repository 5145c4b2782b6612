/*
 * Keeps at most one GEQ registered with the console. attach always detaches the previous one
 * first, and detach unregisters each attached band and forgets the GEQ.
 */
package lorviDex.geq;

import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorContext;

/**
 * Keeps the GEQ of one slot in step with the console while it is shown: attaching registers its
 * bands (the console then sends their current values), detaching lets them go again.
 */
public final class GeqBinding {

	private final ProcessorContext<?> console;
	private GraphicEq attached;

	public GeqBinding(ProcessorContext<?> console) {
		this.console = console;
	}

	public void attach(int slot) {
		detach();
		// If the slot's channel has no GEQ, nothing is attached and a later detach does nothing.
		attached = console.channels[slot].geq;
		if (attached != null) {
			for (Parameter<Float> band : attached.bands) {
				console.parameters.register(band);
			}
		}
	}

	public void detach() {
		if (attached != null) {
			for (Parameter<Float> band : attached.bands) {
				console.parameters.unregister(band);
			}
			attached = null;
		}
	}
}
