/*
 * Background subclass that adopts the area of a node, so wrap must be called after that node has
 * been laid out.
 */
package lorviDex.panel;

import lorviDex.app.AppContext;
import lorviDex.decor.Background;
import lorviDex.node.LayoutNode;

/**
 * The filled panel behind a group of controls.
 */
public class BackgroundPanel extends Background {

	public BackgroundPanel(AppContext context) {
		super(context);
	}

	/** Takes the bounds the node has been laid out to. */
	public void wrap(LayoutNode node) {
		setArea(node);
	}
}
