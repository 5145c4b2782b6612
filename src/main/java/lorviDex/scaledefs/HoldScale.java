/*
 * Covers a ratio of 100000 in 100 steps, so each step multiplies the value by about 1.122.
 */
package lorviDex.scaledefs;

import lorviDex.scale.LogScale;

/**
 * Compressor and gate hold: 0.02 ms to 2 s.
 */
public final class HoldScale extends LogScale {

	public HoldScale() {
		super("Hold", 0.02f, 2000f, 100, "ms", 20f);
	}
}
