/*
 * A vertical LinearLayout taking the SPREAD bit from flags; columns or a cell size come from
 * LinearLayout itself.
 */
package lorviDex.layout;

/**
 * Nodes top to bottom (a grid once columns or a cell size is set); flag bit 4 (SPREAD) gives each an equal share of the height.
 */
public class ColumnGroup extends LinearLayout {

	public ColumnGroup(int flags, float gap) {
		super(true, (flags & SPREAD) != 0, gap);
	}
}
