/*
 * Base for parameter-number layouts of a DSP-addressed console. firstAddress is 4096 plus a base
 * offset, applied only when the subclass reports one. Subclasses supply both hooks from the
 * console configuration.
 */
package lorviDex.dsp;

import lorviDex.config.MixerConfig;

/**
 * How one kind of block is laid out in the parameter numbers of a DSP-addressed console (numbers
 * start at 4096). A plan with a base offset starts its block that many numbers further on; the
 * offset follows from the console variant's sizes.
 */
public abstract class AddressPlan {

	public static final int FIRST = 4096;

	protected final MixerConfig config;

	protected AddressPlan(MixerConfig config) {
		this.config = config;
	}

	protected abstract boolean hasBaseOffset();

	protected abstract int baseOffset();

	/** The first parameter number of the plan's block. */
	public int firstAddress() {
		// With a base offset of 100 the block starts at 4196; without one it starts at 4096.
		return FIRST + (hasBaseOffset() ? baseOffset() : 0);
	}
}
