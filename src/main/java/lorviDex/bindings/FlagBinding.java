/*
 * Wraps BitFlag with optional inversion; any nonzero invert argument turns inversion on.
 */
package lorviDex.bindings;

import lorviDex.binding.BitFlag;
import lorviDex.observable.Observable;

/**
 * A switch over a flag of a flags value; with invert set it reads on while the flag is clear.
 */
public class FlagBinding extends BitFlag {

	private final boolean inverted;

	public FlagBinding(Observable<Integer> flags, int mask, int invert) {
		super(flags, mask);
		this.inverted = invert != 0;
	}

	@Override
	public Boolean get() {
		// != works as XOR, so with inversion a clear flag reads true; set applies the same XOR, so
		// writing on clears the masked bits.
		return super.get() != inverted;
	}

	@Override
	public void set(Boolean on, Object sender) {
		super.set((on != null && on) != inverted, sender);
	}
}
