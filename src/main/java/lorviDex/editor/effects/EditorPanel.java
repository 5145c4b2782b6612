/*
 * Lays the visible children out left to right in equal columns over a dark rounded frame. Buttons
 * keep button height, and the other children fill the frame's height inside the padding.
 */
package lorviDex.editor.effects;

import lorviDex.buttons.Button;
import lorviDex.render.RenderBatch;
import lorviDex.screen.ViewContext;
import lorviDex.ui.Dimens;
import lorviDex.ui.Widget;
import lorviDex.view.View;

/**
 * A framed block of a dynamics editor: its controls side by side, each taking an equal share.
 */
public class EditorPanel extends View {

	protected final ViewContext viewContext;

	public EditorPanel(ViewContext env) {
		super(env);
		viewContext = env;
	}

	@Override
	public void layout() {
		java.util.List<Widget> shown = new java.util.ArrayList<>();
		for (Widget c : getChildren()) {
			if (c.visible) {
				shown.add(c);
			}
		}
		float pad = Dimens.padding;
		// Hidden children take no column, and max(1, …) stops a panel with nothing shown from
		// dividing by zero. With width 310, padding 10 and three shown, the columns start 100
		// apart and are each 90 wide.
		float w = (width - pad) / Math.max(1, shown.size());
		for (int i = 0; i < shown.size(); i++) {
			Widget c = shown.get(i);
			c.setBounds(x + pad + i * w, y + pad, w - pad, c instanceof Button ? Dimens.buttonHeight : height - 2 * pad);
		}
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		batch.setColor(theme.surface.dark);
		batch.fillRoundRect(x, y, width, height, Dimens.padding);
		drawChildren(batch, alpha);
	}
}
