/*
 * Declares two public Operator fields, A and B, assigned outside this class; each Operator bundles
 * three final observables given to its constructor, so its values can be watched and changed while
 * its three references never change.
 */
package lorviDex.settings;

import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;

/**
 * The values of two envelope operators A and B.
 */
public abstract class OperatorSettings extends Effect {

	public Operator operatorA, operatorB;

	protected OperatorSettings(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}

	/** One operator: attack, sustain and gain. */
	public static final class Operator {

		public final Observable<Float> attack;
		public final Observable<Float> sustain;
		public final Observable<Float> gain;

		public Operator(Observable<Float> attack, Observable<Float> sustain, Observable<Float> gain) {
			this.attack = attack;
			this.sustain = sustain;
			this.gain = gain;
		}
	}
}
