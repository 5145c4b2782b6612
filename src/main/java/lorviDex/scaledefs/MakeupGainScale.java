/*
 * Uses 48 steps over 24 dB and resets to 0 dB at position 0.
 */
package lorviDex.scaledefs;

import lorviDex.scale.LinearScale;

/**
 * Compressor make-up gain: 0 to 24 dB in 0.5 dB steps.
 */
public final class MakeupGainScale extends LinearScale {

	public MakeupGainScale() {
		super("Gain", 0f, 24f, 48, "dB", 1, 0f);
	}
}
