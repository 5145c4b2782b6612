/*
 * Base for a block of channel parameters followed by link switches; subclasses place each link's
 * number.
 */
package lorviDex.dsp;

import lorviDex.config.MixerConfig;

/**
 * A channel block followed by the channel link switches; size is the number of parameters the
 * block takes before the links.
 */
public abstract class BaseLinkPlan extends AddressPlan {

	/**
	 * Stays 0 unless a subclass sets it.
	 */
	protected int size;

	protected BaseLinkPlan(MixerConfig config) {
		super(config);
	}

	/** The parameter number of link i (a pair of channels). */
	public abstract int linkAddress(int link);
}
