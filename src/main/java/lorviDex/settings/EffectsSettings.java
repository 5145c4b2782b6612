/*
 * Declares the observable dial values of a two-section effect as public fields; nothing here
 * assigns them, so they stay null until set from outside, and the constructor only passes slot,
 * name and first to Effect.
 */
package lorviDex.settings;

import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;

/**
 * The values of a two-section effect: four dials of the first section (leftA1, A2, B1, B2) and
 * eight of the second (rightA1-A4, rightB1-B4).
 */
public abstract class EffectsSettings extends Effect {

	public Observable<Float> leftA1, leftA2, leftB1, leftB2;
	public Observable<Float> rightA1, rightA2, rightA3, rightA4, rightB1, rightB2, rightB3, rightB4;

	protected EffectsSettings(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
