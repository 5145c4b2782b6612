/*
 * A LinearScale named Trim: 144 steps over a 36 dB span make each step 0.25 dB.
 */
package lorviDex.scaledefs;

import lorviDex.scale.LinearScale;

/**
 * Input trim: -18 to +18 dB in 0.25 dB steps.
 */
public final class TrimScale extends LinearScale {

	public TrimScale() {
		super("Trim", -18f, 18f, 144, "dB", 2, 0f);
	}
}
