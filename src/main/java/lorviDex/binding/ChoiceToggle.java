/*
 * An IntToggle with no off value, so switching it off writes nothing.
 */
package lorviDex.binding;

import lorviDex.observable.Observable;

/**
 * One choice of a mode value, on while the mode equals it.
 */
public class ChoiceToggle extends IntToggle {

	public ChoiceToggle(Observable<Integer> source, int value) {
		super(source, value);
	}
}
