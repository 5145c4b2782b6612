/*
 * Numbers one snake's parameters inside a block that interleaves several snakes. Each channel
 * takes 2 * numSnakes numbers, and snake index owns the pair at 2 * index within them. address,
 * channelStart and channelEnd all go through start. channelBase gives the channel's first number
 * over all snakes.
 */
package lorviDex.dsp;

import lorviDex.config.MixerConfig;

/**
 * The block of one snake of several: every channel has a pair of parameters per snake, and this
 * plan's snake (index) owns one pair of each channel.
 */
public abstract class BaseIndexedPlan {

	protected final int index;
	protected final int numSnakes;
	protected final MixerConfig config;

	protected BaseIndexedPlan(int index, int numSnakes, MixerConfig config) {
		this.index = index;
		this.numSnakes = numSnakes;
		this.config = config;
	}

	/** Parameter j of channel i in this snake's pair. */
	public int address(int channel, int j) {
		// j picks the parameter within the pair, so 0 and 1 fall inside it.
		return start(channel) + j;
	}

	/** The first parameter number of the channel's block (all snakes). */
	public int channelBase(int channel) {
		// With 3 snakes, channel 2 starts at 4096 + 12 = 4108.
		return AddressPlan.FIRST + channel * 2 * numSnakes;
	}

	public int channelStart(int channel) {
		return start(channel);
	}

	// each public number is worked out here, so a subclass that shifts the channel shifts it once
	private int start(int channel) {
		// With 3 snakes, snake 1 and channel 2 start at 4096 + 12 + 2 = 4110.
		return AddressPlan.FIRST + channel * 2 * numSnakes + 2 * index;
	}

	/** One past the last parameter number of this snake's pair of the channel. */
	public int channelEnd(int channel) {
		// In the same example this is 4112, so the pair is 4110..4111.
		return start(channel) + 2;
	}
}
