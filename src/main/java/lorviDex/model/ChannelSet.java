/*
 * Names a contiguous range of the console channel array by start and count; index always equals
 * start.
 */
package lorviDex.model;

import java.util.Arrays;
import java.util.List;

import lorviDex.context.AppContext;

/**
 * A run of consecutive channel contexts (the inputs, the buses, one main ...): where it starts in
 * the console's channel array and how many it holds. index is the start, for a set of one.
 */
public final class ChannelSet {

	public final String name;
	public final int start;
	public final int count;
	public final int index;

	public ChannelSet(String name, int start, int count) {
		this.name = name;
		this.start = start;
		this.count = count;
		this.index = start;
	}

	/** The channels of this set out of the console's channel array. */
	public List<AppContext> list(AppContext[] all) {
		// Returns a view backed by the array, not a copy. A count of 0 gives an empty list, and a
		// range past the array's end throws IndexOutOfBoundsException.
		return Arrays.asList(all).subList(start, start + count);
	}
}
