/*
 * Overrides only placeDecoration: with style 1 and a title, the decoration is as high as titleRow,
 * clipped to the bounds; otherwise it covers the whole rectangle.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * A title over the content inside a decoration (see TitledLayout); with style 1 the decoration spans only the title row (a header line).
 */
public class TitledSection extends TitledLayout {

	public int style;

	public TitledSection(LayoutNode title, LayoutNode decoration, LayoutNode content) {
		super(title, decoration, content);
	}

	@Override
	protected void placeDecoration(LayoutNode decoration, float x, float y, float width, float height, float titleRow) {
		decoration.setBounds(x, y, width, style == 1 && title != null ? Math.min(titleRow, height) : height);
	}
}
