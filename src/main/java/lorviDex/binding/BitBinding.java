/*
 * A BitFlag over one mask of an integer source, adding nothing to it.
 */
package lorviDex.binding;

import lorviDex.observable.Observable;

/**
 * A section switch over a bit of a mask value.
 */
public class BitBinding extends BitFlag {

	public BitBinding(Observable<Integer> source, int mask) {
		super(source, mask);
	}
}
