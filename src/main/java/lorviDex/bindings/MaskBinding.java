package lorviDex.bindings;

import lorviDex.binding.BitFlag;
import lorviDex.observable.Observable;

/**
 * A channel's switch in a channel mask value.
 */
public class MaskBinding extends BitFlag {

	public MaskBinding(Observable<Integer> mask, int bit) {
		super(mask, bit);
	}
}
