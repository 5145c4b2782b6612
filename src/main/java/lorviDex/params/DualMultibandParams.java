/*
 * Pairs two MultibandParams under one Effect as public fields; the constructor only forwards its
 * arguments to Effect.
 */
package lorviDex.params;

import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;

/**
 * A five-band dynamics effect of two parts, first (A) and second (B).
 */
public abstract class DualMultibandParams extends Effect {

	public MultibandParams first, second;

	/**
	 * Inside the constructor, first names the int argument, which shadows the field of the same
	 * name.
	 */
	protected DualMultibandParams(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
