/*
 * Subclasses assign the public fields, which stay null until then; the constructor only passes the
 * slot, name and first on to Effect.
 */
package lorviDex.effects;

import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;

/**
 * The values of a four-tap delay editor: six base dials (inputA-F), three taps as pairs of a
 * factor and a gain (gainA/gainB, panA/panB, sendA/sendB) and the X-Feed, Dry and Mono switches.
 */
public abstract class CrossfeedEffect extends Effect {

	public Observable<Float> inputA, inputB, inputC, inputD, inputE, inputF;
	public Observable<Float> gainA, gainB, panA, panB, sendA, sendB;
	public Observable<Boolean> crossfeed, dry, mono;

	protected CrossfeedEffect(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
