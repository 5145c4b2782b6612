/*
 * A toggle over an integer observable: on for the value given as on, with 0 as its off value.
 */
package lorviDex.format;

import lorviDex.binding.IntToggle;
import lorviDex.observable.Observable;

/**
 * A state value seen as a switch: on while it equals the given value, off (0) otherwise.
 */
public class OffsetValue extends IntToggle {

	public OffsetValue(Observable<Integer> source, int on) {
		super(source, on, 0);
	}
}
