/*
 * The grid LayoutBuilder.grid creates and sets columns on; of the flags only SPREAD is read.
 */
package lorviDex.layout;

/**
 * Nodes left to right (a grid once columns or a cell size is set); flag bit 4 (SPREAD) gives each an equal share of the width.
 */
public class RowGroup extends LinearLayout {

	public RowGroup(int flags, float gap) {
		super(false, (flags & SPREAD) != 0, gap);
	}
}
