/*
 * Two StereoTubeStages added as parts, each built with the next value from next(), so channel A is
 * created before channel B.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericDualEffect;

/**
 * Two tube stages A and B (type 57).
 */
public final class DualTubeStage extends Effect implements GenericDualEffect {

	public DualTubeStage(X32_FxProcessingFactoryBase f) {
		super(f, "Dual Tube Stage", 0);
		part(new StereoTubeStage(f, next()));
		part(new StereoTubeStage(f, next()));
	}
}
