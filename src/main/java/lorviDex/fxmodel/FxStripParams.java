/*
 * Declares the strip's observables and passes slot, name and first to Effect. Nothing here assigns
 * the fields, so they stay null until set.
 */
package lorviDex.fxmodel;

import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;

/**
 * The values of a compressor shown as one strip: Active and six dials (balance null where the
 * form has none).
 */
public abstract class FxStripParams extends Effect {

	public Observable<Boolean> active;
	public Observable<Float> level, pan, insert, limit, comp, balance;

	protected FxStripParams(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
