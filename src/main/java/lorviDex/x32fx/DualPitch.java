/*
 * Two StereoPitch parts, each built with the next value from next(), so channel A is created
 * before channel B.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericDualEffect;

/**
 * Two pitch shifters A and B (type 59).
 */
public final class DualPitch extends Effect implements GenericDualEffect {

	public DualPitch(X32_FxProcessingFactoryBase f) {
		super(f, "Dual Pitch", 0);
		part(new StereoPitch(f, next()));
		part(new StereoPitch(f, next()));
	}
}
