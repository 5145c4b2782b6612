/*
 * Meter view on a given scale with fromTop set, so the inherited drawing fills the bar downward
 * from the top.
 */
package lorviDex.meter;

import lorviDex.app.AppContext;
import lorviDex.scale.ScaleTable;

/**
 * The gain reduction of a dynamics processor on a console scale: the bar grows down from the top.
 */
public class ScaleMeter extends MeterView {

	public ScaleMeter(AppContext context, ScaleTable scale) {
		super(context, scale);
		fromTop = true;
	}
}
