/*
 * Lets any concrete builder open a nested grid: grid() makes a RowGroup, sets its columns and this
 * builder's stretch, adds it with weight 0, and returns it.
 */
package lorviDex.layout;

/**
 * A builder that can open a grid of its own; every concrete builder is one.
 */
public abstract class LayoutBuilder extends Layout {

	/**
	 * Adds a grid of the given column count, constructor flags (see RowGroup) and gap, with this
	 * builder's stretch, and returns it to be filled.
	 */
	public LayoutGroup grid(int columns, int flags, float gap) {
		RowGroup grid = new RowGroup(flags, gap);
		grid.columns = columns;
		grid.stretch = stretch;
		add(grid);
		return grid;
	}
}
