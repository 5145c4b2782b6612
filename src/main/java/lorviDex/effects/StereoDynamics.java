/*
 * Holds a stereo limiter's state: left and right input, gain and pan dials plus two switches, none
 * assigned in this class.
 */
package lorviDex.effects;

import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;

/**
 * The values of a stereo limiter: six dials, Stereo link and Auto gain.
 */
public abstract class StereoDynamics extends Effect {

	public Observable<Float> leftInput, rightInput, leftGain, rightGain, leftPan, rightPan;
	public Observable<Boolean> stereoLink, autoGain;

	protected StereoDynamics(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
