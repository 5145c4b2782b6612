/*
 * Uses 60 steps over 30 dB and resets to 0 dB at position 0.5.
 */
package lorviDex.scaledefs;

import lorviDex.scale.LinearScale;

/**
 * EQ and filter gain: -15 to +15 dB in 0.5 dB steps.
 */
public final class EqGainScale extends LinearScale {

	public EqGainScale() {
		super("Gain", -15f, 15f, 60, "dB", 1, 0f);
	}
}
