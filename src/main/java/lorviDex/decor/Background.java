/*
 * Draws a decoration that takes no touches, with its look fixed at construction. FILL paints a
 * rounded panel, OUTLINE strokes a rounded border, LINE draws a centred line along the longer
 * side, and UNDERLINE draws an accent line at the bottom edge. Subclasses choose the look through
 * the protected constructor.
 */
package lorviDex.decor;

import lorviDex.app.AppContext;
import lorviDex.colors.ColorUtil;
import lorviDex.node.LayoutNode;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.ui.Widget;
import lorviDex.view.View;

/**
 * A decoration drawn behind or around other widgets: a filled rounded panel (this class), an
 * outline (Frame), a line through the middle along the longer side (Separator) or a line along
 * the bottom edge (HeaderLine). It takes no input. A layout sets its bounds, or setArea gives it
 * the bounds a node has been laid out to.
 */
public class Background extends View {

	protected static final int FILL = 0;
	protected static final int OUTLINE = 1;
	protected static final int LINE = 2;
	protected static final int UNDERLINE = 3;

	/** The fill of a panel: a little lighter than the window. */
	public static final float PANEL_COLOR = ColorUtil.rgb(0x26, 0x2a, 0x30);

	private final int look;

	public Background(AppContext context) {
		this(context, FILL);
	}

	protected Background(AppContext context, int look) {
		super(context);
		this.look = look;
		// Only LINE gets a default preferred size, one gap on each side.
		if (look == LINE) {
			preferredSize.set(Dimens.gap, Dimens.gap);
		}
	}

	/** Takes the bounds the node has been laid out to. */
	public void setArea(LayoutNode node) {
		// A node that is not a Widget leaves the bounds unchanged.
		if (node instanceof Widget) {
			Widget w = (Widget) node;
			setBounds(w.x, w.y, w.width, w.height);
		}
	}

	@Override
	public boolean isTouchable() {
		return false;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		// Lines are at least 1 wide even when lineWidth is smaller.
		float line = Math.max(1f, Dimens.lineWidth);
		switch (look) {
			case OUTLINE:
				batch.setColor(theme.lineColor);
				batch.strokeRoundRect(x, y, width, height, 3f * Dimens.unit, line);
				break;
			case LINE:
				batch.setColor(theme.lineColor);
				// A square area gets a horizontal line, since width >= height picks horizontal.
				if (width >= height) {
					batch.drawLine(x, y + height / 2f, x + width, y + height / 2f, line);
				} else {
					batch.drawLine(x + width / 2f, y, x + width / 2f, y + height, line);
				}
				break;
			case UNDERLINE:
				batch.setColor(theme.accent.color);
				// Raised by half the line width so the whole stroke stays inside the bottom edge.
				batch.drawLine(x, y + height - line / 2f, x + width, y + height - line / 2f, line);
				break;
			// Any look not matched above, FILL included, paints the panel.
			default:
				batch.setColor(PANEL_COLOR);
				batch.fillRoundRect(x, y, width, height, 3f * Dimens.unit);
				break;
		}
	}
}
