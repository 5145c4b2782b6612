/*
 * A LinearScale named Mix: 20 equal steps between 0 and 100 percent.
 */
package lorviDex.scaledefs;

import lorviDex.scale.LinearScale;

/**
 * Dry/wet mix: 0 to 100 % in 5 % steps.
 */
public final class MixScale extends LinearScale {

	public MixScale() {
		super("Mix", 0f, 100f, 20, "%", 0, 100f);
	}
}
