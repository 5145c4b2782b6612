/*
 * Public observable slots of a five-band dynamics effect with no logic; the constructor only
 * forwards to Effect.
 */
package lorviDex.params;

import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;

/**
 * The values of a five-band dynamics effect: switches, eight dials, the meter mode (1 = peak
 * meter), the soloed band (0 none, 1-5) and per band a threshold (pan), gain (level) and bypass.
 */
public abstract class MultibandParams extends Effect {

	public Observable<Boolean> active, auto, sbc, slope48;
	public Observable<Float> gain, frequency, q, threshold, ratio, attack, release, makeup;
	public Observable<Integer> mode, solo;
	/**
	 * The array is sized for five bands, but its slots start null until a Band is stored in each.
	 */
	public Band[] bands = new Band[5];

	protected MultibandParams(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}

	/** One band. */
	public static final class Band {

		public final Observable<Float> pan;
		public final Observable<Float> level;
		public final Observable<Boolean> bypass;

		/**
		 * The fields are final, so a band's three observables are fixed once built; changing one
		 * means storing a new Band in bands.
		 */
		public Band(Observable<Float> pan, Observable<Float> level, Observable<Boolean> bypass) {
			this.pan = pan;
			this.level = level;
			this.bypass = bypass;
		}
	}
}
