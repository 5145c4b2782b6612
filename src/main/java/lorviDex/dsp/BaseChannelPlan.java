/*
 * A plan whose block holds one parameter per channel, in channel order.
 */
package lorviDex.dsp;

import lorviDex.config.MixerConfig;

/**
 * A block with one parameter per channel, after the plan's base offset.
 */
public abstract class BaseChannelPlan extends AddressPlan {

	protected BaseChannelPlan(MixerConfig config) {
		super(config);
	}

	public int channelAddress(int channel) {
		// Channel 3 of a block starting at 4096 is 4099.
		return firstAddress() + channel;
	}
}
