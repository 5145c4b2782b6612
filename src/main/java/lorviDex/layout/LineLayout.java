/*
 * Maps flag bit 4 to a vertical axis, never spread, with the given gap.
 */
package lorviDex.layout;

/**
 * A line of nodes: flag bit 4 top to bottom, else left to right.
 */
public class LineLayout extends LinearLayout {

	public LineLayout(int flags, float gap) {
		super((flags & 4) != 0, false, gap);
	}
}
