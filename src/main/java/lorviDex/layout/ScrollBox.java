package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * One node at the full width and at least its preferred height from the top (the start of its scroll range), less the padding set.
 */
public class ScrollBox extends Inset {

	public ScrollBox(LayoutNode child) {
		super(child, 0f, SCROLL);
	}
}
