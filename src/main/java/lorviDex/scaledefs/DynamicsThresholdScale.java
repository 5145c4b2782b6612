/*
 * Uses 120 steps over a 60 dB span, and resets to 0 dB at position 1.
 */
package lorviDex.scaledefs;

import lorviDex.scale.LinearScale;

/**
 * Compressor threshold: -60 to 0 dB in 0.5 dB steps.
 */
public final class DynamicsThresholdScale extends LinearScale {

	public DynamicsThresholdScale() {
		super("Threshold", -60f, 0f, 120, "dB", 1, 0f);
	}
}
