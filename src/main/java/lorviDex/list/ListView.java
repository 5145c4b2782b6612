/*
 * Keeps rows laid out at their index times the row height minus a scroll offset, and turns raw
 * presses into taps, long presses or drags. touchDown records the row, time and offset,
 * touchDragged switches to scrolling once the pointer moves more than a third of a row, and
 * touchUp decides on release whether the press was a tap or a long press. Only rows overlapping
 * the view are drawn, inside a clip.
 */
package lorviDex.list;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import lorviDex.app.AppContext;
import lorviDex.layout.LayoutParams;
import lorviDex.listitem.ListItem;
import lorviDex.render.RenderBatch;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.ui.ItemActionListener;
import lorviDex.ui.ScrollHandler;
import lorviDex.view.View;

/**
 * A scrolling column of rows. A tap on a row tells the row's listener (usually this list), which
 * selects a selectable row and hands its index to selectionHandler; a long press (half a second)
 * or a secondary click tells the item action listener. The wheel or a drag scrolls.
 */
public class ListView extends View implements ClickListener, LayoutParams, ScrollHandler {

	private static final long LONG_PRESS_MS = 500;

	public IntConsumer selectionHandler;
	private ItemActionListener itemActionListener;
	private final List<ListItem> items = new ArrayList<>();
	/**
	 * Index of the selected row, -1 for none; kept apart from the rows so that rows added later
	 * still show it.
	 */
	private int selected = -1;
	/**
	 * Scroll distance in pixels from the top; layout keeps it between 0 and maxOffset.
	 */
	private float offset;
	private int pressRow = -1;
	private long pressTime;
	private float pressY;
	private float pressOffset;
	private boolean scrolling;
	/**
	 * The button of the latest press, kept for touchUp, where button 3 counts as a long press.
	 */
	private int button;

	public ListView(AppContext context) {
		super(context);
	}

	public void addItem(ListItem item) {
		item.index = items.size();
		item.setSelected(item.index == selected);
		items.add(item);
		addChild(item);
		layout();
	}

	public void clear() {
		for (ListItem item : items) {
			removeChild(item);
			item.dispose();
		}
		items.clear();
		selected = -1;
		offset = 0f;
	}

	public List<ListItem> getItems() {
		return items;
	}

	public void setItemActionListener(ItemActionListener listener) {
		this.itemActionListener = listener;
	}

	/** Marks one row as selected (-1: none) without telling anyone. */
	public void setSelected(int index) {
		selected = index;
		for (ListItem item : items) {
			item.setSelected(item.index == index);
		}
	}

	public int getSelected() {
		return selected;
	}

	/** A row was tapped: a selectable row becomes the selection and is handed on. */
	@Override
	public void onClick(int index) {
		if (index < 0 || index >= items.size() || !items.get(index).selectable) {
			return;
		}
		setSelected(index);
		if (selectionHandler != null) {
			selectionHandler.accept(index);
		}
	}

	private float rowHeight() {
		return Dimens.rowHeight;
	}

	private float maxOffset() {
		// Ten rows 40 high in a 300-high view allow 100 of scrolling; a list shorter than the view
		// cannot scroll.
		return Math.max(0f, items.size() * rowHeight() - height);
	}

	@Override
	public void layout() {
		offset = Math.max(0f, Math.min(offset, maxOffset()));
		float h = rowHeight();
		for (ListItem item : items) {
			item.setBounds(x, y + item.index * h - offset, width, h);
		}
	}

	@Override
	public void onScrolled(float amount) {
		// One wheel step moves one row, and a positive amount scrolls toward the top.
		offset -= amount / WHEEL_STEP * rowHeight();
		layout();
	}

	@Override
	public boolean handlePointerDown(int px, int py, int pointer, int button) {
		this.button = button;
		return super.handlePointerDown(px, py, pointer, button);
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		// Row under the press, counting py from the list's top: py 50 with offset 100 and rows 40
		// high gives row 3, which may lie past the last row.
		pressRow = (int) ((py + offset) / rowHeight());
		pressTime = System.currentTimeMillis();
		pressY = py;
		pressOffset = offset;
		scrolling = false;
		return true;
	}

	@Override
	public void touchDragged(float px, float py) {
		if (Math.abs(py - pressY) > rowHeight() / 3f) {
			scrolling = true;
		}
		if (scrolling) {
			offset = pressOffset - (py - pressY);
			layout();
		}
	}

	@Override
	public void touchUp(float px, float py, int pointer) {
		int row = pressRow;
		pressRow = -1;
		// The press ends with no action if it became a scroll, fell outside the rows, or was
		// released over a different row.
		if (scrolling || row < 0 || row >= items.size() || (int) ((py + offset) / rowHeight()) != row) {
			return;
		}
		boolean longPress = button == 3 || System.currentTimeMillis() - pressTime >= LONG_PRESS_MS;
		if (longPress) {
			if (itemActionListener != null) {
				itemActionListener.onItemAction(row);
			}
		} else {
			ListItem item = items.get(row);
			// A row without its own listener falls back to this list's onClick, which selects it.
			ClickListener l = item.listener != null ? item.listener : this;
			l.onClick(row);
		}
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		if (!visible) {
			return;
		}
		batch.setPackedColor(theme.surface.dark);
		batch.fillRect(x, y, width, height);
		batch.pushClip(x, y, width, height);
		for (ListItem item : items) {
			// Rows lying wholly above or below the view are skipped.
			if (item.y + item.height >= y && item.y <= y + height) {
				item.draw(batch, alpha);
			}
		}
		batch.popClip();
	}
}
