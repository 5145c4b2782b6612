/*
 * Groups a key filter's on switch with its bands, kept in the array as passed, and the shared
 * TYPES choice scale for band types.
 */
package lorviDex.keyfilter;

import lorviDex.observable.Observable;
import lorviDex.scale.ChoiceScale;

/**
 * The filter of a key signal: its switch and its bands (the key filters known have one).
 */
public final class KeyFilter {

	public static final ChoiceScale TYPES = new ChoiceScale("Filter type", "Low cut", "High cut", "Band pass");

	public final Observable<Boolean> enabled;
	public final FilterBand[] bands;

	public KeyFilter(Observable<Boolean> enabled, FilterBand... bands) {
		this.enabled = enabled;
		this.bands = bands;
	}
}
