/*
 * A display-only fader: setValue places the cap directly and touch is refused, so only code moves
 * it.
 */
package lorviDex.fader;

import lorviDex.app.AppContext;
import lorviDex.send.SendFader;

/**
 * A fader that shows a value handed to setValue (0..1) instead of a bound parameter, e.g. a
 * correlation reading.
 */
public class ParamFader extends SendFader {

	public ParamFader(AppContext context) {
		super(context);
	}

	/** Shows a value between 0 and 1. */
	public void setValue(float value) {
		// Clamped to 0..1: -0.2 shows as 0, 1.5 as 1, and 0.4 stays 0.4.
		position = value < 0f ? 0f : value > 1f ? 1f : value;
	}

	/** The cap follows setValue only; it cannot be moved by hand. */
	@Override
	public boolean isTouchable() {
		return false;
	}
}
