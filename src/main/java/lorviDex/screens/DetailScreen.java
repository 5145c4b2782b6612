/*
 * Routing detail page. Choices draws the route's texts in a column-major grid sized from the view,
 * and scrolls it by one column at a time. A press and release on the same cell calls route.select
 * and then closes the page through host.
 */
package lorviDex.screens;

import lorviDex.context.ViewContext;
import lorviDex.font.TextStyle;
import lorviDex.navigation.Route;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.ui.ScrollHandler;
import lorviDex.view.View;

/**
 * The detail of one route: its name as the subtitle and every value it can take, the current
 * one marked; picking one routes the point to it and goes back to the page it was opened from.
 */
public class DetailScreen extends lorviDex.screen.Screen {

	protected final Route route;
	private final Choices choices;

	public DetailScreen(ViewContext context, Route route) {
		// Passes code 0 to the page base, with the window taken from the view context.
		super(context.window, 0);
		this.route = route;
		this.choices = new Choices(context);
	}

	@Override
	public void onShow() {
		setTitle("Routing");
		setSubtitle(route.name);
		setContent(choices);
	}

	/** The values of the route in rows (in as many columns as they need). */
	final class Choices extends View implements ScrollHandler {

		/**
		 * Index of the text shown in the top-left cell.
		 */
		private int first;
		private int pressed = -1;

		Choices(ViewContext context) {
			super(context);
		}

		private int perColumn() {
			// Rows that fit the height, at least one, so the divisions below never divide by zero.
			return Math.max(1, (int) (height / Dimens.rowHeight));
		}

		private int columns() {
			// A column is 2.5 button widths wide; a view 1000 wide with buttons 100 wide gets 4
			// columns.
			return Math.max(1, (int) (width / (Dimens.buttonWidth * 2.5f)));
		}

		private int at(float px, float py) {
			// Column-major index: with 8 rows per column, a touch in column 2, row 3 gives first +
			// 2*8 + 3. The result is -1 for a negative coordinate, a row below the last full one,
			// or an index past the texts.
			int i = first + (int) (px / (width / columns())) * perColumn() + (int) (py / Dimens.rowHeight);
			return px >= 0 && py >= 0 && (int) (py / Dimens.rowHeight) < perColumn() && i < route.texts.length ? i
					: -1;
		}

		@Override
		public void draw(RenderBatch batch, float alpha) {
			int per = perColumn();
			float cw = width / columns();
			String current = route.getText();
			for (int i = first; i < route.texts.length && i < first + per * columns(); i++) {
				float rx = x + ((i - first) / per) * cw;
				float ry = y + ((i - first) % per) * Dimens.rowHeight;
				// An empty current text marks nothing, even when one of the choices is empty.
				boolean marked = route.texts[i].equals(current) && !current.isEmpty();
				if (marked || i == pressed) {
					batch.setPackedColor(marked ? theme.selection.color : theme.surface.dark);
					batch.fillRect(rx, ry, cw - Dimens.gap, Dimens.rowHeight - 1f);
				}
				batch.setPackedColor(marked ? theme.accent.light : theme.text);
				batch.drawText(route.texts[i], rx + Dimens.padding, ry, cw - Dimens.gap - 2 * Dimens.padding,
						Dimens.rowHeight, 0, 1, TextStyle.NORMAL);
			}
		}

		@Override
		public boolean touchDown(float px, float py, int pointer) {
			pressed = at(px, py);
			return pressed >= 0;
		}

		@Override
		public void touchUp(float px, float py, int pointer) {
			int i = at(px, py);
			// A choice is made only when the release lands on the cell that was pressed; sliding
			// away cancels it.
			boolean chosen = i >= 0 && i == pressed;
			pressed = -1;
			if (chosen) {
				route.select(i, DetailScreen.this);
				host.close();
			}
		}

		@Override
		public void onScrolled(float amount) {
			// Moves by one column, and a positive amount goes back. first stays between 0 and the
			// start of the last full page: 30 texts in 8 rows and 3 columns give last 6.
			int page = perColumn() * columns();
			int last = Math.max(0, route.texts.length - page);
			first = Math.max(0, Math.min(last, first + (amount > 0 ? -perColumn() : perColumn())));
		}
	}
}
