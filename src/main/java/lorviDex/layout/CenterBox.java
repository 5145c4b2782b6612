/*
 * An Inset with zero inset and centred placement, so the child may use the whole bounds.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * One node at its preferred size (no larger than the bounds) in the middle of the bounds.
 */
public class CenterBox extends Inset {

	public CenterBox(LayoutNode child) {
		super(child, 0f, CENTRE);
	}
}
