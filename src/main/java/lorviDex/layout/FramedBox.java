package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * One node with a second one (a background, frame or overlay) given the same bounds.
 */
public class FramedBox extends TitledLayout {

	public FramedBox(LayoutNode content, LayoutNode decoration) {
		super(null, decoration, content, 0f);
	}
}
