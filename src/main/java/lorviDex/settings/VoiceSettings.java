/*
 * Public observables for the two rows of dials and the two switches, assigned outside this class;
 * the constructor only hands slot, name and first to Effect.
 */
package lorviDex.settings;

import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;

/**
 * The values of an effect shown as two rows of four dials with the "Front / Rear" and "Vintage"
 * switches.
 */
public abstract class VoiceSettings extends Effect {

	public Observable<Float> upper1, upper2, upper3, upper4, lower1, lower2, lower3, lower4;
	public Observable<Boolean> frontRear, vintage;

	protected VoiceSettings(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
