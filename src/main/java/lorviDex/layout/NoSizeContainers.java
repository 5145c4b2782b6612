/*
 * Only forwards the axis bits to LinearLayout's int constructor: bit 2 is vertical, otherwise
 * horizontal.
 */
package lorviDex.layout;

/**
 * Nodes sharing the length by the weights they are added with, inside the padding; axis 1 left to right, 2 top to bottom.
 */
public class NoSizeContainers extends LinearLayout {

	public NoSizeContainers(int axis) {
		super(axis);
	}
}
