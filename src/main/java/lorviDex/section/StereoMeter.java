/*
 * A LevelMeter with its peak display switched on, bound to a channel's meter; a null channel binds
 * null.
 */
package lorviDex.section;

import lorviDex.app.AppContext;
import lorviDex.meters.LevelMeter;

/**
 * The level meter of a channel shown with its main bus controls.
 */
public class StereoMeter extends LevelMeter {

	public StereoMeter(AppContext context) {
		super(context);
		showPeak = true;
	}

	/** Shows the channel's meter. */
	public void bind(lorviDex.context.AppContext channel) {
		bind(channel == null ? null : channel.meter);
	}
}
