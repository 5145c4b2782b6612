/*
 * LevelMeter with showPeak on; when an accent is given, its colour is copied into barColor at
 * construction.
 */
package lorviDex.meters;

import lorviDex.app.AppContext;
import lorviDex.theme.ThemeColor;

/**
 * A level meter with peak hold; an accent colour (null: the theme's) colours its bar.
 */
public class PeakMeter extends LevelMeter {

	public PeakMeter(AppContext context, ThemeColor accent) {
		super(context);
		showPeak = true;
		if (accent != null) {
			barColor = accent.color;
		}
	}
}
