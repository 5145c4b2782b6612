/*
 * Uses 57 steps and resets to 60 dB, the top position 1.
 */
package lorviDex.scaledefs;

import lorviDex.scale.LinearScale;

/**
 * Gate range: 3 to 60 dB in 1 dB steps.
 */
public final class GateRangeScale extends LinearScale {

	public GateRangeScale() {
		super("Range", 3f, 60f, 57, "dB", 0, 60f);
	}
}
