/*
 * Panel that places the node from createLayout over its whole area. When it is given a color set,
 * it paints a filled background and an outline before drawing its children.
 */
package lorviDex.panel;

import lorviDex.host.ScreenHost;
import lorviDex.node.LayoutNode;
import lorviDex.render.RenderBatch;
import lorviDex.style.ColorSet;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * A page panel made with its screen host; it lays out in layoutMeters and, given a style,
 * draws its background and frame (style foreground) under its children.
 */
public class Panel extends View {

	protected final ScreenHost host;
	private final ColorSet<Float> style;

	public Panel(ScreenHost host) {
		this(host, null);
	}

	public Panel(ScreenHost host, ColorSet<Float> style) {
		super(host);
		this.host = host;
		this.style = style;
	}

	@Override
	public void layout() {
		layoutMeters(x, y, width, height);
	}

	/** Places the content on the given area; by default the node createLayout returns. */
	public void layoutMeters(float left, float top, float width, float height) {
		// createLayout is asked again on every layout pass, so a new node may be returned each
		// time; a null node means nothing is placed.
		LayoutNode node = createLayout();
		if (node != null) {
			node.setBounds(left, top, width, height);
		}
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		if (style != null) {
			batch.setPackedColor(style.background);
			batch.fillRect(shape, x, y, width, height);
			batch.setPackedColor(style.foreground);
			// A corner radius of 0 makes the outline square, and it is drawn at the shared line
			// width.
			batch.strokeRoundRect(x, y, width, height, 0f, Dimens.lineWidth);
		}
		super.draw(batch, alpha);
	}
}
