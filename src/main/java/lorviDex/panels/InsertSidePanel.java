/*
 * Draws one text row per FX rack of the connected console, listing the channels whose insert rack
 * index equals that rack's index.
 */
package lorviDex.panels;

import lorviDex.app.AppContext;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * The channels that take the console's FX racks as inserts, a line per rack ("FX 2: Ch 5").
 */
public final class InsertSidePanel extends View {

	public InsertSidePanel(AppContext context) {
		super(context);
		setPreferredWidth(Dimens.buttonWidth * 3);
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		// Without an effects block nothing is drawn; row r sits r row heights below the top.
		for (int r = 0; app.processor.effects != null && r < app.processor.effects.slots.length; r++) {
			String users = "";
			for (lorviDex.context.AppContext c : app.processor.channels) {
				boolean uses = c.insert != null && c.insert.rackIndexOf(c.insert.rack.get()) == r;
				// Names are joined with commas, with no separator before the first; a rack no
				// channel uses shows only its "FX n: " prefix.
				users += uses ? (users.isEmpty() ? "" : ", ") + c : "";
			}
			batch.setColor(theme.text);
			batch.drawText("FX " + (r + 1) + ": " + users, x, y + r * Dimens.rowHeight, width, Dimens.rowHeight, 0, 1,
					lorviDex.font.TextStyle.SMALL);
		}
	}
}
