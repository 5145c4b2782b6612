/*
 * Uses 120 steps, so the resolution is 1/120; it resets to 10 ms, about 0.083.
 */
package lorviDex.scaledefs;

import lorviDex.scale.LinearScale;

/**
 * Compressor and gate attack: 0 to 120 ms in 1 ms steps.
 */
public final class AttackScale extends LinearScale {

	public AttackScale() {
		super("Attack", 0f, 120f, 120, "ms", 0, 10f);
	}
}
