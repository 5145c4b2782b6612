/*
 * Always the two-value form of IntToggle, since its only constructor requires an off value.
 */
package lorviDex.binding;

import lorviDex.observable.Observable;

/**
 * A button that selects one value of a selector; switching it off writes the off value.
 */
public class ValueSelection extends IntToggle {

	public ValueSelection(Observable<Integer> source, int on, int off) {
		super(source, on, off);
	}
}
