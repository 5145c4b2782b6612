/*
 * Base for the send block. mixAddress starts from the block's first number, and subclasses supply
 * the stereo link numbers.
 */
package lorviDex.dsp;

import lorviDex.config.MixerConfig;

/**
 * The send block: one parameter per source and mix, after the plan's base offset.
 */
public abstract class BaseMixPlan extends AddressPlan {

	protected BaseMixPlan(MixerConfig config) {
		super(config);
	}

	/** The parameter number of the send from a source to a mix; a plan adds its strides. */
	public int mixAddress(int source, int mix) {
		// Returns the same number for every source and mix, so a plan must override it to add its
		// strides.
		return firstAddress();
	}

	/** The parameter number of the stereo link of a source pair in a mix. */
	public abstract int mixLinkAddress(int source, int mix);
}
