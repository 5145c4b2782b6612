/*
 * A ChannelStrip toggle whose text becomes On or Off after every shown value, following isOn, so
 * inversion and highlight count.
 */
package lorviDex.control;

import lorviDex.app.AppContext;
import lorviDex.controls.ChannelStrip;

/**
 * A toggle whose text tells its state: "On" or "Off".
 */
public class StateButton extends ChannelStrip {

	public StateButton(AppContext context) {
		super(context, "Off");
	}

	@Override
	protected void show(Boolean value) {
		super.show(value);
		setText(isOn() ? "On" : "Off");
	}
}
