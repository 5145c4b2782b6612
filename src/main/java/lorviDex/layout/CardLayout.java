/*
 * Uses Inset's one-argument constructor, so the inset starts at Dimens.padding on both axes.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * One node on a card: filling the bounds less the padding.
 */
public class CardLayout extends Inset {

	public CardLayout(LayoutNode child) {
		super(child);
	}
}
