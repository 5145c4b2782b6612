/*
 * PeakMeter subclass that only forwards its context and accent, so peak hold and bar colour come
 * from PeakMeter.
 */
package lorviDex.meter;

import lorviDex.app.AppContext;
import lorviDex.meters.PeakMeter;
import lorviDex.theme.ThemeColor;

/**
 * The input or output level of an effect, with peak hold.
 */
public class SignalMeter extends PeakMeter {

	public SignalMeter(AppContext context, ThemeColor accent) {
		super(context, accent);
	}
}
