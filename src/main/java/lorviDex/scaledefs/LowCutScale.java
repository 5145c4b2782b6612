/*
 * Covers a ratio of 20 in 100 steps, about ×1.030 per step.
 */
package lorviDex.scaledefs;

import lorviDex.scale.LogScale;

/**
 * Low-cut filter frequency: 20 to 400 Hz.
 */
public final class LowCutScale extends LogScale {

	public LowCutScale() {
		super("Low Cut", 20f, 400f, 100, "Hz", 20f);
	}
}
