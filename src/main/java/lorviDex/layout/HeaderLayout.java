/*
 * Passes the header as TitledLayout's title, with a null decoration.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * A header at its preferred height on top and the node under it taking the rest.
 */
public class HeaderLayout extends TitledLayout {

	public HeaderLayout(LayoutNode content, LayoutNode header) {
		super(header, null, content, 0f);
	}
}
