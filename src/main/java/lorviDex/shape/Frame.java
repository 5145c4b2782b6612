/*
 * Paints a rounded rectangle in a fill colour, then outlines it in a border colour. Both start
 * from the theme's surface and line colours until setColors replaces them, and nothing is drawn
 * while the frame is hidden.
 */
package lorviDex.shape;

import lorviDex.app.AppContext;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.ui.Widget;
import lorviDex.view.View;

/**
 * A filled rounded box with a thin border, drawn behind other widgets.
 */
public class Frame extends Widget {

	private float fill = View.theme.surface.color;
	private float border = View.theme.lineColor;

	public Frame(AppContext context) {
		super(context);
	}

	public void setColors(float fill, float border) {
		this.fill = fill;
		this.border = border;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		if (!visible) {
			return;
		}
		// The corner radius is twice the border size and is shared by the fill and the stroke, so
		// the outline follows the fill's edge.
		float r = Dimens.border * 2f;
		batch.setPackedColor(fill);
		batch.fillRoundRect(x, y, width, height, r);
		batch.setPackedColor(border);
		batch.strokeRoundRect(x, y, width, height, r, Dimens.lineWidth);
	}
}
