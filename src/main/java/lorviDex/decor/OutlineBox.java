/*
 * A Frame that surround sizes to a laid-out node through Background.setArea.
 */
package lorviDex.decor;

import lorviDex.app.AppContext;
import lorviDex.node.LayoutNode;

/**
 * An outlined box around a laid-out node.
 */
public class OutlineBox extends Frame {

	public OutlineBox(AppContext context) {
		super(context);
	}

	/** Takes the bounds the node has been laid out to. */
	public void surround(LayoutNode node) {
		setArea(node);
	}
}
