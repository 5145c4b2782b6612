/*
 * ScaleMeter subclass on a given scale; it inherits the top-down gain reduction bar unchanged.
 */
package lorviDex.meter;

import lorviDex.app.AppContext;
import lorviDex.scale.ScaleTable;

/**
 * The gain reduction of one side (left: the first) of a limiter.
 */
public class TapMeter extends ScaleMeter {

	public TapMeter(AppContext context, ScaleTable scale, boolean left) {
		super(context, scale);
	}
}
