/*
 * A ChannelStrip with empty text and the LED indicator on.
 */
package lorviDex.controls;

import lorviDex.app.AppContext;

/**
 * A toggle shown as a round indicator, without text.
 */
public class IconToggle extends ChannelStrip {

	public IconToggle(AppContext context) {
		super(context, "");
		led = true;
	}
}
