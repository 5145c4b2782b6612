/*
 * Adds nothing to Inset; setPadding replaces the horizontal and vertical inset together.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * One node filling the bounds less the padding (Dimens.padding until setPadding).
 */
public class InsetBuilder extends Inset {

	public InsetBuilder(LayoutNode child) {
		super(child);
	}
}
