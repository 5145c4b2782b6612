/*
 * LevelMeter with fromTop set in both constructors; the one-argument form passes a null scale, so
 * levels map onto the 60 dB linear range.
 */
package lorviDex.meters;

import lorviDex.app.AppContext;
import lorviDex.scale.ScaleTable;

/**
 * A gain reduction meter: the bar grows down from the top as the reduction grows.
 */
public class GainMeter extends LevelMeter {

	public GainMeter(AppContext context) {
		this(context, null);
	}

	public GainMeter(AppContext context, ScaleTable scale) {
		super(context, scale);
		fromTop = true;
	}
}
