/*
 * A LinearScale named Pan: 100 steps over the 200-wide span make each step 2.
 */
package lorviDex.scaledefs;

import lorviDex.scale.LinearScale;

/**
 * Pan and balance: -100 (left) to +100 (right) in steps of 2.
 */
public final class PanScale extends LinearScale {

	public PanScale() {
		super("Pan", -100f, 100f, 100, "", 0, 0f);
	}
}
