package lorviDex.layout;

/**
 * A line of cells: flag bit 2 (VERTICAL) top to bottom, else left to right.
 */
public class CellGrid extends LinearLayout {

	public CellGrid(int flags, float gap) {
		super((flags & VERTICAL) != 0, false, gap);
	}
}
