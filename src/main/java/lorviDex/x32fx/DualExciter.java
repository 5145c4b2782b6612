/*
 * Two StereoExciters added as parts, each built with the next value from next(), so channel A is
 * created before channel B.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericDualEffect;

/**
 * Two exciter channels A and B (type 50).
 */
public final class DualExciter extends Effect implements GenericDualEffect {

	public DualExciter(X32_FxProcessingFactoryBase f) {
		super(f, "Dual Exciter", 0);
		part(new StereoExciter(f, next()));
		part(new StereoExciter(f, next()));
	}
}
