/*
 * A ColumnLayout whose label is simply its header, placed before the collected nodes with weight
 * 0.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * A label above the content, which takes the rest of the height.
 */
public class LabeledLayout extends ColumnLayout {

	public LabeledLayout(float gap) {
		super(gap);
	}

	public void setLabel(LayoutNode label) {
		setHeader(label);
	}
}
