/*
 * Pairs two FxBankParams under one Effect as public left and right fields; the constructor only
 * forwards to Effect.
 */
package lorviDex.params;

import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;
import lorviDex.fxmodel.FxBankParams;

/**
 * A compressor of two Comp/Limit parts, left (A) and right (B).
 */
public abstract class StereoStripParams extends Effect {

	public FxBankParams left, right;

	protected StereoStripParams(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
