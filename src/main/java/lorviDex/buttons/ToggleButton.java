/*
 * Shows an on/off state. show records the value it is given in active and then passes it on, and
 * isOn reports active flipped whenever inverted is set.
 */
package lorviDex.buttons;

import lorviDex.app.AppContext;
import lorviDex.control.StateButton;

/**
 * An On/Off toggle; active is the state it shows until it is bound.
 */
public class ToggleButton extends StateButton {

	public boolean active;

	public ToggleButton(AppContext context) {
		super(context);
	}

	@Override
	protected void show(Boolean value) {
		// A null value counts as off.
		active = value != null && value;
		super.show(value);
	}

	@Override
	protected boolean isOn() {
		return active != inverted;
	}
}
