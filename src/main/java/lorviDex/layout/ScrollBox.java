/*
 * Hands the node to Inset with zero padding and FILL, the same setup ScrollLayout uses, so the two
 * place a node alike.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * One node filling the box from the top; a node taller than the box is fitted into it (its parts shrink
 * in proportion), so every part stays on screen: a builder takes no wheel or drag to scroll.
 */
public class ScrollBox extends Inset {

	public ScrollBox(LayoutNode child) {
		super(child, 0f, FILL);
	}
}
