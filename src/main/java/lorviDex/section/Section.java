/*
 * Paints a dark rounded rectangle over the view's full bounds, with a corner radius of twice the
 * border size, then lets View draw the children on top.
 */
package lorviDex.section;

import lorviDex.app.AppContext;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * The rounded background box of a section of a form.
 */
public class Section extends View {

	public Section(AppContext context) {
		super(context);
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		batch.setPackedColor(theme.surface.dark);
		batch.fillRoundRect(x, y, width, height, Dimens.border * 2f);
		super.draw(batch, alpha);
	}
}
