/*
 * Subclass that only forwards the processor and rack number to FxChannelInfo, adding nothing.
 */
package lorviDex.metering;

import lorviDex.processor.ProcessorContext;

/**
 * The meters of one rack under the name one group of editors reads them by (mixer.FxChannelInfo).
 */
public class MeterSources extends lorviDex.mixer.FxChannelInfo {

	public MeterSources(ProcessorContext<?> pc, int rack) {
		super(pc, rack);
	}
}
