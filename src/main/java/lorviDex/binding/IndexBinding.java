package lorviDex.binding;

import lorviDex.observable.Observable;

/**
 * One of several buttons that pick an index of a shared selector.
 */
public class IndexBinding extends IntToggle {

	public IndexBinding(Observable<Integer> source, int value) {
		super(source, value);
	}
}
