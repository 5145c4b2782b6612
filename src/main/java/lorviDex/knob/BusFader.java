/*
 * A LevelMeter with peak hold turned on at construction; everything else comes from LevelMeter.
 */
package lorviDex.knob;

import lorviDex.app.AppContext;
import lorviDex.meter.LevelMeter;
import lorviDex.processor.ProcessorContext;

/**
 * The level meter of one side of the main bus, with peak hold.
 */
public class BusFader extends LevelMeter {

	public BusFader(AppContext context, ProcessorContext<?> processor) {
		super(context, processor);
		showPeak = true;
	}
}
