/*
 * Hands title, decoration and content to TitledLayout in that order and adds no behaviour of its
 * own.
 */
package lorviDex.containers;

import lorviDex.layout.TitledLayout;
import lorviDex.node.LayoutNode;

/**
 * A title over the content, both inside a decoration (see layout.TitledLayout).
 */
public class TitledContainer extends TitledLayout {

	public TitledContainer(LayoutNode title, LayoutNode decoration, LayoutNode content) {
		super(title, decoration, content);
	}
}
