/*
 * A LevelMeter with peak display switched on from construction; bind(channel) hands the channel's
 * meter to the meter's own bind.
 */
package lorviDex.level;

import lorviDex.context.AppContext;
import lorviDex.meters.LevelMeter;
import lorviDex.screen.Screen;

/**
 * The level meter of a channel, after its fader, with peak hold.
 */
public class ChannelLevel extends LevelMeter {

	public ChannelLevel(Screen context) {
		super(context);
		showPeak = true;
	}

	public void bind(AppContext channel) {
		bind(channel.meter);
	}
}
