/*
 * Exposes the masked bits of an integer observable as a Boolean switch. get tests the mask against
 * the current bits, and set rewrites only the masked bits, keeping the rest as read. A null source
 * value counts as 0.
 */
package lorviDex.binding;

import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;

/**
 * One bit (or group of bits) of an integer value seen as a switch: on when any bit of the mask is
 * set; switching it sets or clears only those bits.
 */
public class BitFlag extends ValueView<Boolean> {

	/** The connected console; set when a console connects. */
	public static ProcessorContext<?> processor;

	protected final Observable<Integer> source;
	protected final int mask;

	public BitFlag(Observable<Integer> source, int mask) {
		super(source);
		this.source = source;
		this.mask = mask;
	}

	@Override
	public Boolean get() {
		// Any one bit of the mask being set reads as on: with mask 6 and value 4, 4 & 6 = 4, so
		// on.
		return (bits() & mask) != 0;
	}

	@Override
	public void set(Boolean on, Object sender) {
		int v = bits();
		// Read-modify-write: bits outside the mask survive, and a null switch value clears the
		// masked bits.
		source.set(on != null && on ? v | mask : v & ~mask, sender);
	}

	private int bits() {
		Integer v = source.get();
		return v == null ? 0 : v;
	}
}
