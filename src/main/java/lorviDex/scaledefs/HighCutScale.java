/*
 * Uses 200 steps and resets to 20 kHz, which is the top position.
 */
package lorviDex.scaledefs;

import lorviDex.scale.LogScale;

/**
 * High-cut filter frequency: 200 Hz to 20 kHz.
 */
public final class HighCutScale extends LogScale {

	public HighCutScale() {
		super("High Cut", 200f, 20000f, 200, "Hz", 20000f);
	}
}
