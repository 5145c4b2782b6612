/*
 * Shows an integer observable as text through IntegerBinding, adding nothing.
 */
package lorviDex.format;

import lorviDex.binding.IntegerBinding;
import lorviDex.observable.Observable;

/**
 * A count shown as text in a numbered list item.
 */
public class IntegerText extends IntegerBinding {

	public IntegerText(Observable<Integer> source) {
		super(source);
	}
}
