/*
 * Declares a filter effect's dial observables and its Curve, all assigned outside this class; a
 * Curve wraps the frequency and resonance observables and a Response built around the mode
 * observable. The graph reaches the filter through curve, and the response type through
 * curve.getResponse().getMode().
 */
package lorviDex.settings;

import lorviDex.effects.Effect;
import lorviDex.fx.EffectModel;
import lorviDex.observable.Observable;

/**
 * The values of a filter effect: eleven dials (leftA1, A2, B1, B2; rightA1-A3; rightB1-B4) and
 * the filter curve its graph draws.
 */
public abstract class ModulationSettings extends Effect {

	public Observable<Float> leftA1, leftA2, leftB1, leftB2;
	public Observable<Float> rightA1, rightA2, rightA3, rightB1, rightB2, rightB3, rightB4;
	public Curve curve;

	protected ModulationSettings(EffectModel slot, String name, int first) {
		super(slot, name, first);
	}

	/** The filter the graph draws: its frequency, resonance and response. */
	public static final class Curve {

		public final Observable<Float> frequency;
		public final Observable<Float> resonance;
		private final Response response;

		/**
		 * Builds the Response itself: Response's constructor is package-private, so only code in
		 * this package, such as this constructor, can make one, and each curve owns exactly one.
		 */
		public Curve(Observable<Float> frequency, Observable<Float> resonance, Observable<Integer> mode) {
			this.frequency = frequency;
			this.resonance = resonance;
			this.response = new Response(mode);
		}

		public Response getResponse() {
			return response;
		}
	}

	/** The response type of the filter: the mode is the index of its label (LP, HP ...). */
	public static final class Response {

		private final Observable<Integer> mode;

		Response(Observable<Integer> mode) {
			this.mode = mode;
		}

		public Observable<Integer> getMode() {
			return mode;
		}
	}
}
