/*
 * Only forwards the axis bits to LinearLayout's int constructor.
 */
package lorviDex.layout;

/**
 * Nodes sharing the length by the weights they are added with; axis 1 left to right, 2 top to bottom.
 */
public class SplitBox extends LinearLayout {

	public SplitBox(int axis) {
		super(axis);
	}
}
