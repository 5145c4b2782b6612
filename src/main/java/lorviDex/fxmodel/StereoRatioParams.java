/*
 * Holds two RatioBankParams parts. Neither is created here, so both stay null until set.
 */
package lorviDex.fxmodel;

import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;

/**
 * A compressor of two ratio-button parts, primary (A) and secondary (B).
 */
public abstract class StereoRatioParams extends Effect {

	public RatioBankParams primary, secondary;

	protected StereoRatioParams(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
