/*
 * A horizontal, non-spread LinearLayout whose columns value is set after the superclass
 * constructor runs.
 */
package lorviDex.layout;

/**
 * A grid with the given number of columns (equal-width cells, filled row by row); 0: one line, left to right.
 */
public class CellGrid extends LinearLayout {

	public CellGrid(int columns, float gap) {
		super(false, false, gap);
		this.columns = columns;
	}
}
