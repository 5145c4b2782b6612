/*
 * Turns the flags int into LinearLayout's spread boolean by testing the SPREAD bit, and drops any
 * other bits.
 */
package lorviDex.containers;

import lorviDex.layout.LinearLayout;

/**
 * A line of nodes (see layout.LinearLayout); flag bit 4 (SPREAD) gives each an equal share.
 */
public abstract class Container extends LinearLayout {

	protected Container(boolean vertical, int flags, float gap) {
		super(vertical, (flags & SPREAD) != 0, gap);
	}
}
