/*
 * A selector whose options are the distinct rounded values of a scale, sampled at the scale's
 * resolution.
 */
package lorviDex.number;

import lorviDex.app.AppContext;
import lorviDex.observable.Observable;
import lorviDex.scale.ParameterScale;
import lorviDex.selector.Selector;

/**
 * A titled selector of a whole number; the numbers are the steps of a scale.
 */
public class NumberEditor extends Selector {

	public NumberEditor(AppContext context, String title) {
		super(context, title);
	}

	/** Offers every step of range, from its lowest to its highest value. */
	public void bind(Observable<Integer> source, ParameterScale range) {
		// Cleared first so that binding again replaces the old options.
		clear();
		// Example: resolution 0.1 gives 10 steps and 11 samples. A resolution above 2 rounds to 0
		// steps and is raised to 1, giving just the two ends. Only equal neighbours are merged, so
		// a run of values that round alike becomes one option.
		int steps = Math.max(1, Math.round(1f / range.resolution));
		int last = Integer.MIN_VALUE;
		for (int i = 0; i <= steps; i++) {
			int v = Math.round(range.fromNormalized(i / (float) steps));
			if (v != last) {
				addOption(String.valueOf(v), v);
				last = v;
			}
		}
		bind(source);
	}
}
