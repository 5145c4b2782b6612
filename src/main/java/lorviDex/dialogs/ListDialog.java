/*
 * A scrollable list dialog. A touch records the row under it, and only a release on the same row
 * closes the dialog and reports that row's index through onItem to the listener. first is the
 * index of the topmost visible item. The wheel moves first within 0 and the count of items that
 * don't fit. Drawing, hit-testing and scrolling all derive the visible row count from the current
 * height.
 */
package lorviDex.dialogs;

import lorviDex.app.AppContext;
import lorviDex.dialog.Dialog;
import lorviDex.font.TextStyle;
import lorviDex.render.RenderBatch;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.ui.ScrollHandler;
import lorviDex.ui.Widget;

/**
 * A titled list of choices: a click on an entry closes the dialog and calls the listener with the
 * entry's index. The wheel scrolls a list longer than the dialog.
 */
public class ListDialog extends Dialog implements ScrollHandler {

	protected final String[] items;
	private final ClickListener listener;
	private int first;
	/**
	 * Item index under the last touch down, or -1; drawing highlights it.
	 */
	private int pressedRow = -1;

	public ListDialog(AppContext context, String title, String[] items, ClickListener listener) {
		super(context);
		setTitle(title);
		this.items = items;
		this.listener = listener;
	}

	public ListDialog(AppContext context, String title, ClickListener listener) {
		this(context, title, new String[0], listener);
	}

	@Override
	public float maxWidth(float screenLimit) {
		// At most ten rows' height wide, or 90% of the screen if smaller.
		return Math.min(Dimens.rowHeight * 10f, screenLimit * 0.9f);
	}

	@Override
	protected float contentHeight() {
		// Asks for the full list height; when the dialog gets less, the rest is reached by
		// scrolling.
		return items.length * Dimens.rowHeight;
	}

	/** An entry was chosen (after the dialog closed). */
	protected void onItem(int index) {
		if (listener != null) {
			listener.onClick(index);
		}
	}

	private float listTop() {
		return Dimens.padding + (title != null ? Dimens.rowHeight : 0f);
	}

	private int visibleRows() {
		// At least one row. For example, height 400, listTop 60, padding 20 and row height 40 give
		// (400-60-20)/40 = 8 rows.
		return Math.max(1, (int) ((height - listTop() - Dimens.padding) / Dimens.rowHeight));
	}

	/** The entry under a point relative to the dialog, or -1. */
	private int rowAt(float py) {
		float rel = py - listTop();
		if (rel < 0f) {
			return -1;
		}
		int row = (int) (rel / Dimens.rowHeight);
		// Rows past the visible area or past the last item give -1, so empty space under a short
		// list selects nothing.
		return row < visibleRows() && first + row < items.length ? first + row : -1;
	}

	@Override
	public void onScrolled(float amount) {
		int max = Math.max(0, items.length - visibleRows());
		// With 20 items and 8 visible rows, first stays within 0..12; a positive amount of one
		// wheel step moves the list up one row.
		first = Math.max(0, Math.min(max, first - Math.round(amount / Widget.WHEEL_STEP)));
	}

	@Override
	protected void drawContent(RenderBatch batch, float alpha) {
		float top = y + listTop();
		int rows = Math.min(visibleRows(), items.length - first);
		for (int i = 0; i < rows; i++) {
			float ry = top + i * Dimens.rowHeight;
			if (first + i == pressedRow) {
				batch.setColor(theme.selection.color);
				batch.fillRect(x + Dimens.padding, ry, width - 2f * Dimens.padding, Dimens.rowHeight);
			}
			batch.setColor(theme.text);
			batch.drawText(items[first + i], x + 2f * Dimens.padding, ry, width - 4f * Dimens.padding,
					Dimens.rowHeight, 0, 1, TextStyle.NORMAL);
			// Separator lines go between rows, never above the first one.
			if (i > 0) {
				batch.setColor(theme.lineColor);
				batch.fillRect(x + Dimens.padding, ry, width - 2f * Dimens.padding, Dimens.lineWidth);
			}
		}
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		pressedRow = rowAt(py);
		return super.touchDown(px, py, pointer);
	}

	@Override
	public void touchUp(float px, float py, int pointer) {
		int row = pressedRow;
		// Cleared before the super call so the highlight is gone whether or not an item is chosen.
		pressedRow = -1;
		super.touchUp(px, py, pointer);
		if (row >= 0 && rowAt(py) == row) {
			// Dismisses before onItem, so the listener runs with the dialog already closed.
			dismiss();
			onItem(row);
		}
	}
}
