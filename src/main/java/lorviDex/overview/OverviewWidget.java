/*
 * Draws the console's channels as equal-width cells across the widget and turns a press into a
 * selection of the channel under it.
 */
package lorviDex.overview;

import lorviDex.geometry.Bounds;
import lorviDex.processor.ProcessorContext;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.ui.UiContext;
import lorviDex.view.View;

/**
 * Every channel of a console as a row of cells, named, the selected one marked; a press on a
 * cell selects its channel.
 */
public final class OverviewWidget extends View {

	private final ProcessorContext<?> console;

	public OverviewWidget(UiContext context, ProcessorContext<?> console, Bounds bounds) {
		super(context);
		this.console = console;
		setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		// Maps the press to a cell by scaling it to the channel count: with 8 channels and width
		// 400, px 130 gives 130*8/400 = 2.6, truncated to channel 2.
		app.mixer.selection.select((int) (px * console.channels.length / width));
		return true;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		float w = width / console.channels.length;
		for (int i = 0; i < console.channels.length; i++) {
			batch.setColor(i == app.mixer.selection.getIndex() ? theme.selection.color : theme.surface.color);
			// Each cell is inset by one unit on both sides, so neighbouring cells show a gap
			// between them.
			batch.fillRect(x + i * w + 1, y, w - 2, height);
			batch.setColor(theme.text);
			batch.drawText(console.channels[i].toString(), x + i * w, y, w, height, 1, 1, lorviDex.font.TextStyle.SMALL);
		}
	}
}
