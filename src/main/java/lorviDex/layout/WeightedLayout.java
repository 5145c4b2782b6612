/*
 * Forwards the axis to LinearLayout's int constructor: bit 2 is vertical, otherwise horizontal.
 */
package lorviDex.layout;

/**
 * Nodes sharing the length by the weights they are added with; axis 1 left to right, 2 top to bottom.
 */
public class WeightedLayout extends LinearLayout {

	public WeightedLayout(int axis) {
		super(axis);
	}
}
