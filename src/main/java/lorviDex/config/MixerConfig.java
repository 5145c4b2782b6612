/*
 * Holds the sizes of a console variant as eight Count values, each set once in the constructor.
 * Each Count only wraps an int, and nothing checks the values for range or consistency.
 */
package lorviDex.config;

/**
 * The sizes of a DSP-addressed console variant, which its address plans (dsp.*) are laid out
 * from: channels, snakes, mains, expanders, snake and expander graphs, buses, and the offset of
 * the first channel.
 */
public final class MixerConfig {

	public final Count channels;
	public final Count snakes;
	public final Count mains;
	public final Count expanders;
	public final Count snakeGraphs;
	public final Count expanderGraphs;
	public final Count busses;
	public final Count channelOffset;

	/**
	 * The arguments come in the same order as the fields, and each is wrapped in its own Count, so
	 * two swapped ints silently swap two sizes.
	 */
	public MixerConfig(int channels, int snakes, int mains, int expanders, int snakeGraphs, int expanderGraphs,
			int busses, int channelOffset) {
		this.channels = new Count(channels);
		this.snakes = new Count(snakes);
		this.mains = new Count(mains);
		this.expanders = new Count(expanders);
		this.snakeGraphs = new Count(snakeGraphs);
		this.expanderGraphs = new Count(expanderGraphs);
		this.busses = new Count(busses);
		this.channelOffset = new Count(channelOffset);
	}

	/** One size of the variant. */
	public static final class Count {
		public final int value;

		public Count(int value) {
			this.value = value;
		}
	}
}
