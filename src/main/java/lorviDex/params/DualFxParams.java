/*
 * Pairs two FxStripParams under one Effect as public left and right fields; the constructor only
 * forwards to Effect.
 */
package lorviDex.params;

import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;
import lorviDex.fxmodel.FxStripParams;

/**
 * A compressor of two one-strip parts, left (A) and right (B).
 */
public abstract class DualFxParams extends Effect {

	public FxStripParams left, right;

	protected DualFxParams(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
