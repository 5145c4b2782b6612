/*
 * Only passes "On" to ChannelStrip; it adds no behaviour.
 */
package lorviDex.button;

import lorviDex.app.AppContext;
import lorviDex.controls.ChannelStrip;

/**
 * The on switch of a channel.
 */
public class ChannelToggle extends ChannelStrip {

	public ChannelToggle(AppContext context) {
		super(context, "On");
	}
}
