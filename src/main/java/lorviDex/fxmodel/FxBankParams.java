/*
 * Only declares the observables and passes slot, name and first to Effect. Nothing here assigns
 * the fields, so they stay null until set.
 */
package lorviDex.fxmodel;

import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;

/**
 * The values of a compressor with a Comp/Limit mode (mode 0 Comp, 1 Limit): Active and three dials.
 */
public abstract class FxBankParams extends Effect {

	public Observable<Boolean> active;
	public Observable<Float> level, insert, pan;
	public Observable<Integer> mode;

	protected FxBankParams(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
