/*
 * Hands the node to Inset with zero padding and its WRAP mode.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * One node at its preferred size (no larger than the bounds) in the top left corner.
 */
public class WrappedLayout extends Inset {

	public WrappedLayout(LayoutNode child) {
		super(child, 0f, WRAP);
	}
}
