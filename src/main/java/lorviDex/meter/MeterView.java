/*
 * Thin LevelMeter subclass whose constructors forward to the matching superclass constructors;
 * setSource hands a console meter to the inherited bind(MeterSource), which binds the source's
 * level as a single value.
 */
package lorviDex.meter;

import lorviDex.app.AppContext;
import lorviDex.processor.MeterSource;
import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ScaleTable;

/**
 * A meter that shows one console meter or an effect level (see meters.LevelMeter).
 */
public class MeterView extends lorviDex.meters.LevelMeter {

	public MeterView(AppContext context) {
		super(context);
	}

	public MeterView(AppContext context, ScaleTable scale) {
		super(context, scale);
	}

	public MeterView(AppContext context, ProcessorContext<?> processor) {
		super(context, processor);
	}

	/** Shows a console meter. */
	public void setSource(MeterSource source) {
		bind(source);
	}
}
