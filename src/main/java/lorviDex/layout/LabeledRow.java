/*
 * Forwards title, decoration and content unchanged to the three-argument TitledLayout constructor.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * A title over the content, both inside a decoration (see TitledLayout).
 */
public class LabeledRow extends TitledLayout {

	public LabeledRow(LayoutNode title, LayoutNode decoration, LayoutNode content) {
		super(title, decoration, content);
	}
}
