/*
 * Declares Active, the four dials and the ratio index as observables and passes slot, name and
 * first to Effect. No field is assigned here.
 */
package lorviDex.fxmodel;

import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;

/**
 * The values of a compressor with ratio buttons: Active, four dials and the ratio (index of one
 * of at most five choices).
 */
public abstract class RatioBankParams extends Effect {

	public Observable<Boolean> active;
	public Observable<Float> pan, level, insert, limit;
	public Observable<Integer> ratio;

	protected RatioBankParams(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
