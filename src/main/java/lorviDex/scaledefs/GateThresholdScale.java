/*
 * Uses 160 steps and resets to -80 dB at position 0.
 */
package lorviDex.scaledefs;

import lorviDex.scale.LinearScale;

/**
 * Gate threshold: -80 to 0 dB in 0.5 dB steps.
 */
public final class GateThresholdScale extends LinearScale {

	public GateThresholdScale() {
		super("Threshold", -80f, 0f, 160, "dB", 1, -80f);
	}
}
