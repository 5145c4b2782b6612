/*
 * Adds nothing to controls.ChannelStrip; the constructor passes the context and text through.
 */
package lorviDex.strip;

import lorviDex.app.AppContext;

/**
 * An on/off button bound to a boolean value (see controls.ChannelStrip).
 */
public class ChannelStrip extends lorviDex.controls.ChannelStrip {

	public ChannelStrip(AppContext context, String text) {
		super(context, text);
	}
}
