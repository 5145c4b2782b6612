/*
 * Constructs a MeterView from a context alone, with a scale, with a scale and an orientation byte,
 * or from a processor.
 */
package lorviDex.meter;

import lorviDex.app.AppContext;
import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ScaleTable;

/**
 * A level meter of a channel or an effect (see meters.LevelMeter); the byte is the orientation:
 * 0 follows the shape, 1 horizontal, 2 vertical.
 */
public class LevelMeter extends MeterView {

	public LevelMeter(AppContext context) {
		super(context);
	}

	public LevelMeter(AppContext context, ScaleTable scale) {
		super(context, scale);
	}

	public LevelMeter(AppContext context, ScaleTable scale, byte orientation) {
		super(context, scale);
		// The byte replaces whatever orientation the MeterView constructor left, e.g. 1 forces a
		// horizontal meter.
		this.orientation = orientation;
	}

	public LevelMeter(AppContext context, ProcessorContext<?> processor) {
		super(context, processor);
	}

	/** Follows a meter of a bank (the bank's levels and the detector that reads it are given too). */
	public void bind(lorviDex.processor.MeterSource source, lorviDex.observable.Observable<float[]> bank,
			lorviDex.detector.Detector detector) {
		// Follows the source through the single-argument bind.
		bind(source);
	}
}
