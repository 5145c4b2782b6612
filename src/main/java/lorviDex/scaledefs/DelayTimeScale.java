/*
 * Uses 1000 steps, giving a resolution of 0.001, one decimal, and a reset to 0 ms.
 */
package lorviDex.scaledefs;

import lorviDex.scale.LinearScale;

/**
 * Delay time: 0 to 500 ms in 0.5 ms steps.
 */
public final class DelayTimeScale extends LinearScale {

	public DelayTimeScale() {
		super("Delay", 0f, 500f, 1000, "ms", 1, 0f);
	}
}
