/*
 * Passes its single child to PaddedLayout and adds nothing else.
 */
package lorviDex.containers;

import lorviDex.layout.PaddedLayout;
import lorviDex.node.LayoutNode;

/**
 * One node filling the bounds less the padding (see layout.Inset).
 */
public class PaddedContainer extends PaddedLayout {

	public PaddedContainer(LayoutNode child) {
		super(child);
	}
}
