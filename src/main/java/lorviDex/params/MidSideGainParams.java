/*
 * Observable slots of a stereo de-esser with no logic of their own. Unlike StereoGainParams, there
 * is only phaseA and, in place of a second phase, the midSide switch.
 */
package lorviDex.params;

import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;

/**
 * The values of a stereo de-esser: the band dials of the stereo (or mid) signal (A) and of the
 * side signal (B, used in M/S mode), the voice (phaseA, 1 = male) and the M/S switch.
 */
public abstract class MidSideGainParams extends Effect {

	public Observable<Float> levelA, panA, levelB, panB;
	public Observable<Integer> phaseA;
	public Observable<Boolean> midSide;

	protected MidSideGainParams(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
