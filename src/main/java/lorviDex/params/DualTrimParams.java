/*
 * Adds no fields or logic to DualFxParams; it only gives the mid/side use its own type.
 */
package lorviDex.params;

import lorviDex.fx.EffectModel;

/**
 * A compressor of two one-strip parts on the mid (left, A) and side (right, B) signal.
 */
public abstract class DualTrimParams extends DualFxParams {

	protected DualTrimParams(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
