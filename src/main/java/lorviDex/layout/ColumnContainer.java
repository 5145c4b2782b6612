/*
 * A vertical LinearLayout that reads nothing from flags except the SPREAD bit.
 */
package lorviDex.layout;

/**
 * Nodes top to bottom; flag bit 4 (SPREAD) gives each an equal share of the height.
 */
public class ColumnContainer extends LinearLayout {

	public ColumnContainer(int flags, float gap) {
		super(true, (flags & SPREAD) != 0, gap);
	}
}
