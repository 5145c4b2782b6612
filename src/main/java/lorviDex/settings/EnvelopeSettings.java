/*
 * Public observables for rows A and B, unassigned in this class and so null until set from
 * outside; the constructor only hands slot, name and first on to Effect.
 */
package lorviDex.settings;

import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;

/**
 * The values of an effect of two rows A and B: an Active switch and three dials each.
 */
public abstract class EnvelopeSettings extends Effect {

	public Observable<Boolean> activeA;
	public Observable<Float> levelA1, levelA2, levelA3;
	public Observable<Boolean> activeB;
	public Observable<Float> levelB1, levelB2, levelB3;

	protected EnvelopeSettings(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
