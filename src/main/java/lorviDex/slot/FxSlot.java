/*
 * Adds nothing to MeterSources; the constructor passes the processor context and rack number
 * through unchanged.
 */
package lorviDex.slot;

import lorviDex.processor.ProcessorContext;

/**
 * One rack as an FX table row and an editor see it (mixer.FxChannelInfo; this is what the FX page
 * makes, so every name of it fits).
 */
public class FxSlot extends lorviDex.metering.MeterSources {

	public FxSlot(ProcessorContext<?> pc, int rack) {
		super(pc, rack);
	}
}
