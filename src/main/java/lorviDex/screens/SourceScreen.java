/*
 * Split view with a SourceList of ListItems on the left and subclass content on the right. layout
 * sizes the list, then passes the remaining area's edges to the abstract draw(left, top, right,
 * bottom), which places the content rather than painting it. SourceList paints its rows,
 * highlights the page the window shows and opens the page of a tapped item.
 */
package lorviDex.screens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.font.TextStyle;
import lorviDex.items.ListItem;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.ui.UiContext;
import lorviDex.view.View;

/**
 * A page content with a list of sibling pages on the left (each item opens the page of its id;
 * the one showing is marked) and the content beside it, placed by draw(left, top, right, bottom).
 */
public abstract class SourceScreen extends View {

	/** The context the content is built with. */
	protected final UiContext ui;
	/** The list of pages beside the content. */
	public final SourceList sourceList;

	protected SourceScreen(UiContext context) {
		super(context);
		this.ui = context;
		this.sourceList = new SourceList(context);
		// The list is attached as a child once, here, even while it has no items.
		addChild(sourceList);
	}

	/** Places the content in the area beside the list. */
	public abstract void draw(float left, float top, float right, float bottom);

	@Override
	public void layout() {
		// An empty list takes no width. Otherwise it gets 120 units, but never more than a quarter
		// of the width; a view 400 wide gives the list 100.
		float w = sourceList.isEmpty() ? 0f : Math.min(Dimens.unit * 120f, width / 4f);
		sourceList.setBounds(x, y, w, height);
		// Edges are passed, not sizes: right and bottom are absolute coordinates.
		draw(x + w, y, x + width, y + height);
	}

	/** The column of page entries. */
	public static final class SourceList extends View {

		private final List<ListItem> items = new ArrayList<>();
		private int pressed = -1;

		SourceList(AppContext context) {
			super(context);
		}

		public void addItems(ListItem[] added) {
			// Items are only appended, so a second call lists both sets one after the other.
			items.addAll(Arrays.asList(added));
		}

		public boolean isEmpty() {
			return items.isEmpty();
		}

		@Override
		public void draw(RenderBatch batch, float alpha) {
			// Rows are 1.3 row heights tall, and rowAt uses the same factor so touches hit the
			// rows drawn.
			float rh = Dimens.rowHeight * 1.3f;
			// Id of the page the window shows, or -1 when none, compared with each item's id.
			int current = app.window.getCurrent() == null ? -1 : app.window.getCurrent().id;
			for (int i = 0; i < items.size(); i++) {
				float ry = y + i * rh;
				ListItem item = items.get(i);
				if (item.id == current || i == pressed) {
					batch.setColor(item.id == current ? theme.selection.color : theme.surface.dark);
					batch.fillRect(x, ry, width, rh);
				}
				batch.setColor(theme.text);
				batch.drawText(item.text, x + Dimens.padding * 2f, ry, width - Dimens.padding * 4f, rh, 0, 1,
						TextStyle.NORMAL);
			}
		}

		private int rowAt(float py) {
			int i = (int) Math.floor(py / (Dimens.rowHeight * 1.3f));
			return py >= 0 && i < items.size() ? i : -1;
		}

		@Override
		public boolean touchDown(float px, float py, int pointer) {
			pressed = rowAt(py);
			return pressed >= 0;
		}

		@Override
		public void touchUp(float px, float py, int pointer) {
			int i = rowAt(py);
			if (i >= 0 && i == pressed) {
				// Opens the page with the item's id, looked up through the window, only on a
				// release over the row pressed.
				app.window.show(app.window.get(items.get(i).id));
			}
			pressed = -1;
		}
	}
}
