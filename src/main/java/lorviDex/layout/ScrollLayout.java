/*
 * Same setup as ScrollBox: Inset with zero padding and FILL, so the two place a node alike.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * One node filling the bounds less the padding set: content taller than the bounds is fitted to them, as nothing scrolls it.
 */
public class ScrollLayout extends Inset {

	public ScrollLayout(LayoutNode child) {
		super(child, 0f, FILL);
	}
}
