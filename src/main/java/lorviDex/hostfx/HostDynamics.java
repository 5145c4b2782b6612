/*
 * An abstract Effect with one input, gain and pan observable per side, plus autoGain; its
 * constructor only forwards slot, name and first to Effect.
 */
package lorviDex.hostfx;

import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;

/**
 * The values of a limiter whose channels are not linked (no Stereo link switch): six dials and
 * Auto gain.
 */
public abstract class HostDynamics extends Effect {

	public Observable<Float> leftInput, rightInput, leftGain, rightGain, leftPan, rightPan;
	public Observable<Boolean> autoGain;

	protected HostDynamics(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}
}
