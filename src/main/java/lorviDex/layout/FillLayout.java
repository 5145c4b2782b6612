/*
 * An Inset with no inset, so the child gets exactly the bounds given.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * One node filling the bounds.
 */
public class FillLayout extends Inset {

	public FillLayout(LayoutNode child) {
		super(child, 0f, FILL);
	}
}
