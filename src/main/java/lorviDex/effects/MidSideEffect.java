/*
 * Holds a stereo imager's state as observables: three switches and five levels, none assigned in
 * this class, with slot, name and first index passed unchanged to Effect.
 */
package lorviDex.effects;

import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;

/**
 * The values of a stereo imager: the power switch (bypass, on = active), M/S input and output,
 * and five dials.
 */
public abstract class MidSideEffect extends Effect {

	public Observable<Boolean> bypass, msInput, msOutput;
	public Observable<Float> inputLevel, trimLevel, panLevel, boostLevel, outLevel;

	protected MidSideEffect(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
