/*
 * Hands the node to Inset with zero padding and SCROLL, unlike ScrollBox and ScrollLayout, which
 * use FILL.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * One node at the full width and at least its preferred height from the top (the start of its scroll range), less the padding set.
 */
public class ScrollFrame extends Inset {

	public ScrollFrame(LayoutNode child) {
		super(child, 0f, SCROLL);
	}
}
