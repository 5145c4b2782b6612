/*
 * Adds nothing to Inset; the single node is passed straight to its constructor.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * One node filling the bounds less the padding (Dimens.padding until setPadding).
 */
public class PaddedLayout extends Inset {

	public PaddedLayout(LayoutNode child) {
		super(child);
	}
}
