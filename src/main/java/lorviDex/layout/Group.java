/*
 * Gives a TitledLayout no title, just the decoration and content.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * One node with a second one (a background, frame or overlay) given the same bounds.
 */
public class Group extends TitledLayout {

	public Group(LayoutNode content, LayoutNode decoration) {
		super(null, decoration, content, 0f);
	}
}
