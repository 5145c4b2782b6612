/*
 * Two StereoEnhancers added as parts, each built with the next value from next(), so channel A is
 * created before channel B.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericDualEffect;

/**
 * Two enhancer channels A and B (type 48).
 */
public final class DualEnhancer extends Effect implements GenericDualEffect {

	public DualEnhancer(X32_FxProcessingFactoryBase f) {
		super(f, "Dual Enhancer", 0);
		part(new StereoEnhancer(f, next()));
		part(new StereoEnhancer(f, next()));
	}
}
