/*
 * A GainMeter preset that fills from the bottom with peak hold on; callers can still clear
 * showPeak after construction.
 */
package lorviDex.meter;

import lorviDex.app.AppContext;
import lorviDex.scale.ScaleTable;

/**
 * A level meter on a dB scale, with peak hold unless showPeak is cleared; a band strip holds it
 * where its gain meter goes, so it is one, drawn from the bottom.
 */
public class DbMeter extends lorviDex.meters.GainMeter {

	public DbMeter(AppContext context, ScaleTable scale) {
		super(context, scale);
		fromTop = false;
		showPeak = true;
	}
}
