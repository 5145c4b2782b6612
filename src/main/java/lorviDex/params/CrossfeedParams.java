/*
 * Declares the observable slots a three-tap delay editor binds to and nothing else. The
 * constructor only passes slot, name and first on to Effect.
 */
package lorviDex.params;

import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;

/**
 * The values of a three-tap delay editor: the base block (six dials), tap A and tap B (a factor,
 * gain and pan each) and the X-Feed, Dry and Mono switches.
 */
public abstract class CrossfeedParams extends Effect {

	public Observable<Float> inputGain, leftGain, midGain, sideGain, rightGain, leftPan;
	public Observable<Float> rightPan, lowBandGain, lowBandPan;
	public Observable<Float> outputGain, highBandGain, highBandPan;
	public Observable<Boolean> crossfeed, dry, mono;

	protected CrossfeedParams(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
