/*
 * An immutable pair of the first channel's index and a count; neither value is checked.
 */
package lorviDex.chains;

/**
 * A run of channels taken together: the first channel's index and how many follow it.
 */
public final class ChannelChain {

	public final int first;
	public final int count;

	public ChannelChain(int first, int count) {
		this.first = first;
		this.count = count;
	}
}
