package lorviDex.binding;

import lorviDex.observable.Observable;

/**
 * On while a state value equals the given value; switching on writes it.
 */
public class EqualsBinding extends IntToggle {

	public EqualsBinding(Observable<Integer> source, int value) {
		super(source, value);
	}
}
