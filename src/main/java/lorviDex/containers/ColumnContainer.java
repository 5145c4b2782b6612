/*
 * A vertical Container; flags and gap pass through unchanged.
 */
package lorviDex.containers;

/**
 * Nodes top to bottom; flag bit 4 (SPREAD) gives each an equal share of the height.
 */
public class ColumnContainer extends Container {

	public ColumnContainer(int flags, float gap) {
		super(true, flags, gap);
	}
}
