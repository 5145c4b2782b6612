/*
 * A horizontal Container; flags and gap pass through unchanged.
 */
package lorviDex.containers;

/**
 * Nodes left to right; flag bit 4 (SPREAD) gives each an equal share of the width.
 */
public class RowContainer extends Container {

	public RowContainer(int flags, float gap) {
		super(false, flags, gap);
	}
}
