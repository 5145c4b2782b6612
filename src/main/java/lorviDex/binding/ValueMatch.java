/*
 * The constructor chooses the IntToggle form: with an off value it switches between two values,
 * and without one it is a radio choice whose off writes nothing.
 */
package lorviDex.binding;

import lorviDex.observable.Observable;

/**
 * A choice of a selector value (or, with an off value, a switch between two values).
 */
public class ValueMatch extends IntToggle {

	public ValueMatch(Observable<Integer> source, int on, int off) {
		super(source, on, off);
	}

	public ValueMatch(Observable<Integer> source, int value) {
		super(source, value);
	}
}
