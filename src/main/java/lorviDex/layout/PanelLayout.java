/*
 * Two constructors: with a title it uses TitledLayout's default inset of Dimens.padding; with only
 * content and decoration, the inset and spacing are both 0.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * A title over the content inside a decoration (see TitledLayout); made without a title, the content fills the decoration.
 */
public class PanelLayout extends TitledLayout {

	public PanelLayout(LayoutNode title, LayoutNode decoration, LayoutNode content) {
		super(title, decoration, content);
	}

	public PanelLayout(LayoutNode content, LayoutNode decoration) {
		super(null, decoration, content, 0f);
	}
}
