/*
 * A horizontal Container whose column count goes into the inherited columns field.
 */
package lorviDex.arrange;

/**
 * A grid with the given number of columns, filled row by row in equal-width cells.
 */
public class Grid extends Container {

	public Grid(int columns, float gap) {
		super(false, gap);
		this.columns = columns;
	}
}
