/*
 * Adds nothing to Inset; the single node goes straight to its constructor.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * One node filling the bounds less the padding (Dimens.padding until setPadding).
 */
public class Padding extends Inset {

	public Padding(LayoutNode child) {
		super(child);
	}
}
