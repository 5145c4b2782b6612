/*
 * Two StereoXtecEq5 parts, each built with the next value from next(), so channel A is created
 * before channel B.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericDualEffect;

/**
 * Two Xtec EQ5 channels A and B (type 36).
 */
public final class DualXtecEq5 extends Effect implements GenericDualEffect {

	public DualXtecEq5(X32_FxProcessingFactoryBase f) {
		super(f, "Dual Xtec EQ5", 0);
		part(new StereoXtecEq5(f, next()));
		part(new StereoXtecEq5(f, next()));
	}
}
