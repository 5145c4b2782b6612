/*
 * Observable slots of a two-channel de-esser with no logic. Unlike MidSideGainParams, each channel
 * has its own phase (phaseA, phaseB) and there is no M/S switch.
 */
package lorviDex.params;

import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;

/**
 * The values of a de-esser with two independent channels A and B: two band dials each and the
 * voice (phase, 1 = male).
 */
public abstract class StereoGainParams extends Effect {

	public Observable<Float> levelA, panA, levelB, panB;
	public Observable<Integer> phaseA, phaseB;

	protected StereoGainParams(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
