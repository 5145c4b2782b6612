/*
 * A Group of exactly two nodes, content first and background second, with no behaviour of its own.
 */
package lorviDex.containers;

import lorviDex.layout.Group;
import lorviDex.node.LayoutNode;

/**
 * One node with a background widget given the same bounds.
 */
public class BackgroundContainer extends Group {

	public BackgroundContainer(LayoutNode content, LayoutNode background) {
		super(content, background);
	}
}
