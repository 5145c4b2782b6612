/*
 * Turns the VERTICAL flag bit into a Container direction; other bits are ignored.
 */
package lorviDex.arrange;

/**
 * A line of nodes: flag bit 2 (VERTICAL) top to bottom, else left to right.
 */
public class FlowBox extends Container {

	public FlowBox(int flags, float gap) {
		super((flags & VERTICAL) != 0, gap);
	}
}
