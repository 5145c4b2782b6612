/*
 * A non-spread LinearLayout that sets columns after construction and takes its axis from
 * direction.
 */
package lorviDex.layout;

/**
 * A grid with the given number of columns, filled row by row in equal-width cells; 0 columns: one line, left to right unless direction says otherwise.
 */
public class GridLayout extends LinearLayout {

	public GridLayout(int columns, float gap) {
		super(false, false, gap);
		this.columns = columns;
	}

	/** A one-line grid's direction names its axis, as the console pages set it: 1 a row, 2 a column. */
	@Override
	protected boolean isVertical() {
		// Any direction other than 2, including 1, lays the line out horizontally.
		return direction == 2;
	}
}
