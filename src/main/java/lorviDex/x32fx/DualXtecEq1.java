/*
 * Two StereoXtecEq1 parts, each built with the next value from next(), so channel A is created
 * before channel B.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericDualEffect;

/**
 * Two Xtec EQ1 channels A and B (type 34).
 */
public final class DualXtecEq1 extends Effect implements GenericDualEffect {

	public DualXtecEq1(X32_FxProcessingFactoryBase f) {
		super(f, "Dual Xtec EQ1", 0);
		part(new StereoXtecEq1(f, next()));
		part(new StereoXtecEq1(f, next()));
	}
}
