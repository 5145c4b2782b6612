/*
 * An immutable holder of one key-filter band's frequency and type observables; both are returned
 * as given, so callers read and write the same values.
 */
package lorviDex.keyfilter;

import lorviDex.observable.Observable;

/**
 * One band of a key filter: its frequency and type (see KeyFilter.TYPES).
 */
public final class FilterBand {

	private final Observable<Float> frequency;
	private final Observable<Integer> type;

	public FilterBand(Observable<Float> frequency, Observable<Integer> type) {
		this.frequency = frequency;
		this.type = type;
	}

	public Observable<Float> getFrequency() {
		return frequency;
	}

	public Observable<Integer> getType() {
		return type;
	}
}
