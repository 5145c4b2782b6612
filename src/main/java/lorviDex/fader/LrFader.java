/*
 * A send fader for a bus's main LR send that, while linked and visible, draws a link mark over the
 * base drawing.
 */
package lorviDex.fader;

import lorviDex.app.AppContext;
import lorviDex.render.RenderBatch;
import lorviDex.send.SendFader;
import lorviDex.ui.Dimens;

/**
 * The fader of a bus's send to the main LR; while linked it shows a link mark at its top.
 */
public class LrFader extends SendFader {

	private boolean linked;

	public LrFader(AppContext context) {
		super(context);
	}

	public void setLinked(boolean linked) {
		this.linked = linked;
	}

	public boolean isLinked() {
		return linked;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		super.draw(batch, alpha);
		if (visible && linked) {
			batch.setPackedColor(theme.accent.light);
			// A bar centred across the middle 40 percent of the width, two units high with
			// one-unit corners; a 50 wide fader gets a 20 wide mark starting 15 in.
			batch.fillRoundRect(x + width * 0.3f, y, width * 0.4f, Dimens.unit * 2f, Dimens.unit);
		}
	}
}
