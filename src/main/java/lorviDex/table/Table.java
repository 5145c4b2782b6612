/*
 * Keeps rows in the order given, which every reported index refers to, and order, the shown order
 * that resort rebuilds and getShownRows refreshes lazily. A CellWatch on each non-null cell flags
 * a resort when the sort column changes and tells the listener. Scrolling moves only first,
 * clamped by scrollTo. A press records what it hit, moving more than a third of a row makes it a
 * drag, and the release sorts by a header or reports a row menu or click. A single click waits on
 * a Swing timer for a possible second one.
 */
package lorviDex.table;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiPredicate;

import javax.swing.Timer;

import lorviDex.app.AppContext;
import lorviDex.font.TextStyle;
import lorviDex.listitems.ListEntry;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.render.RenderBatch;
import lorviDex.rows.ComparatorProvider;
import lorviDex.rows.Row;
import lorviDex.rows.TableRow;
import lorviDex.ui.Dimens;
import lorviDex.ui.ScrollHandler;
import lorviDex.ui.Widget;
import lorviDex.view.View;

/**
 * A table of rows under a header of columns; each cell shows its observable's value as text and
 * follows it. Column widths follow the weights. A click on a sortable header sorts by that column
 * (again: the other way), through the sorter or comparator provider if one is set, else by the
 * cell text. A click on a row reaches the listener (held back for the double-click time, so a
 * double click is one event), a secondary click or long press is the row menu; the row actions
 * get clicks and long presses as list entries. Rows matching a highlight index are marked, and
 * the wheel or a drag scrolls.
 */
public class Table<T extends Row<?>> extends View implements ScrollHandler {

	/**
	 * Both the window for a second click on the same row and the delay before a lone click reaches
	 * the listener.
	 */
	static final int DOUBLE_CLICK_MS = 400;
	static final long LONG_PRESS_MS = 700;

	/** Rows show a pressed state while held. */
	public boolean clickable;
	public TableListener<T> listener;
	public RowActions<T> actions;
	public ComparatorProvider<T> comparatorProvider;
	public ComparatorProvider<T> sorter;

	/** The row height; zero for the standard row height. */
	protected float rowHeight;
	protected Observable<Integer> selection;
	protected BiPredicate<T, Integer> selectionMatcher;

	private Column[] columns = new Column[0];
	private final List<T> rows = new ArrayList<>();
	/**
	 * The rows in shown order; draw, rowAt and the release handler index into this list, not into
	 * rows.
	 */
	private final List<T> order = new ArrayList<>();
	private final List<CellWatch> watches = new ArrayList<>();
	private Observable<Integer>[] highlight;
	private BiPredicate<T, Integer> highlightMatcher;
	private int sortColumn = -1;
	private boolean ascending = true;
	/**
	 * Volatile so a flag set by CellWatch.dataChanged is seen by whichever thread next calls
	 * getShownRows.
	 */
	private volatile boolean unsorted;
	private int first;
	/**
	 * The range last reported to onRangeChanged; starting both at -1 makes the first scrollTo
	 * report.
	 */
	private int rangeStart = -1;
	private int rangeEnd = -1;

	private int pressRow = -1;
	private int pressHeader = -1;
	private int pressButton;
	private long pressTime;
	private float pressY;
	private int dragFirst;
	private boolean dragging;
	/**
	 * Unsorted index of a click waiting for a possible second one, or -1.
	 */
	private int lastClickRow = -1;
	private long lastClickTime;
	private Timer pendingClick;

	/** Follows one cell: its row (unsorted index) and column. */
	private final class CellWatch implements ChangeListener<Object> {
		final Observable<?> cell;
		final int row;
		final int column;

		CellWatch(Observable<?> cell, int row, int column) {
			this.cell = cell;
			this.row = row;
			this.column = column;
		}

		@Override
		public void dataChanged(Object value, Object sender) {
			// Only the sort column can change the order, so changes in other columns do not force
			// a resort.
			if (column == sortColumn) {
				unsorted = true;
			}
			TableListener<T> l = listener;
			if (l != null) {
				l.onCellChanged(row, column);
			}
		}
	}

	public Table(AppContext context) {
		super(context);
	}

	public void setColumns(Column... columns) {
		this.columns = columns;
		sortColumn = -1;
		unsorted = true;
	}

	/** Shows the rows (in their order until sorted) and starts following their cells. */
	public void setRows(List<T> rows) {
		// Drops the listeners on the previous rows' cells before the list is replaced.
		stopWatching();
		this.rows.clear();
		if (rows != null) {
			// Copies the rows, so the caller's list can change without affecting the table; null
			// gives an empty table.
			this.rows.addAll(rows);
		}
		for (int r = 0; r < this.rows.size(); r++) {
			Observable<?>[] cells = this.rows.get(r).cells;
			for (int c = 0; cells != null && c < cells.length; c++) {
				if (cells[c] != null) {
					CellWatch w = new CellWatch(cells[c], r, c);
					watches.add(w);
					cells[c].addListener(w);
				}
			}
		}
		stopPendingClick();
		lastClickRow = -1;
		pressRow = -1;
		resort();
		// Re-clamps the old scroll position: with first 30, 10 new rows and 8 visible, first
		// becomes 2.
		scrollTo(first);
	}

	/** Marks the rows the matcher pairs with the value of one of the indices. */
	public void setHighlight(Observable<Integer>[] indices, BiPredicate<T, Integer> matcher) {
		this.highlight = indices;
		this.highlightMatcher = matcher;
	}

	/** The order of a column by its cell text (ignoring case); asc false reverses it. */
	public Comparator<T> getComparator(int column, boolean asc) {
		Comparator<T> byText = (a, b) -> String.CASE_INSENSITIVE_ORDER.compare(cellText(a, column), cellText(b, column));
		return asc ? byText : byText.reversed();
	}

	/** The rows in the order shown. */
	public List<T> getShownRows() {
		if (unsorted) {
			resort();
		}
		// Returns the live list itself, which the next resort refills in place.
		return order;
	}

	/** Sorts by a column, ascending or descending. */
	public void sortBy(int column, boolean asc) {
		sortColumn = column;
		ascending = asc;
		resort();
	}

	private void resort() {
		unsorted = false;
		List<T> sorted = new ArrayList<>(rows);
		if (sortColumn >= 0) {
			ComparatorProvider<T> provider = sorter != null ? sorter : comparatorProvider;
			// Always asks for the ascending comparator and reverses it here, so a provider needs
			// to define only one direction.
			Comparator<T> c = provider != null ? provider.getComparator(sortColumn, true) : getComparator(sortColumn, true);
			if (c != null) {
				sorted.sort(ascending ? c : c.reversed());
			}
		}
		order.clear();
		order.addAll(sorted);
	}

	static String cellText(Row<?> row, int column) {
		Observable<?>[] cells = row.cells;
		if (cells == null || column < 0 || column >= cells.length || cells[column] == null) {
			return "";
		}
		Object v = cells[column].get();
		return v == null ? "" : String.valueOf(v);
	}

	/** The object a row stands for, under whichever name the page gave it. */
	static Object objectOf(Row<?> row) {
		if (row.item != null) {
			return row.item;
		}
		if (row.key != null) {
			return row.key;
		}
		if (row instanceof TableRow) {
			TableRow<?> t = (TableRow<?>) row;
			return t.value != null ? t.value : t.tag;
		}
		return row;
	}

	private void stopWatching() {
		for (CellWatch w : watches) {
			w.cell.removeListener(w);
		}
		watches.clear();
	}

	@Override
	public void detach() {
		// Stops the watches and the click timer before detaching, so no callback reaches a
		// detached table.
		stopWatching();
		stopPendingClick();
		super.detach();
	}

	// ---- geometry

	protected float rowHeight() {
		return rowHeight > 0f ? rowHeight : Dimens.rowHeight;
	}

	private float headerHeight() {
		return Dimens.rowHeight;
	}

	private int visibleRows() {
		// At least one row; with height 250 and header and rows 25 high, 9 rows fit.
		return Math.max(1, (int) ((height - headerHeight()) / rowHeight()));
	}

	private float columnX(int column) {
		float sum = 0f;
		for (Column c : columns) {
			sum += c.weight;
		}
		float at = 0f;
		for (int i = 0; i < column; i++) {
			at += columns[i].weight;
		}
		// Left edge of a column relative to the table; columnX(columns.length) is the full width.
		// Weights summing to zero or less put every edge at 0.
		return sum <= 0f ? 0f : width * at / sum;
	}

	/** Scrolls so the given shown row is the first, as far as the rows reach. */
	protected void scrollTo(int row) {
		// With 20 rows and 8 visible, scrollTo(15) gives first 12 and end 20; fewer rows than fit
		// give first 0.
		first = Math.max(0, Math.min(row, rows.size() - visibleRows()));
		int end = Math.min(rows.size(), first + visibleRows());
		if (first != rangeStart || end != rangeEnd) {
			rangeStart = first;
			rangeEnd = end;
			if (listener != null) {
				listener.onRangeChanged(first, end);
			}
		}
	}

	/** Scrolls as little as needed to show a shown row. */
	protected void scrollIntoView(int row) {
		if (row < first) {
			scrollTo(row);
		} else if (row >= first + visibleRows()) {
			scrollTo(row - visibleRows() + 1);
		}
	}

	@Override
	public void layout() {
		scrollTo(first);
	}

	@Override
	public void onScrolled(float amount) {
		scrollTo(first - Math.round(amount / Widget.WHEEL_STEP));
	}

	// ---- drawing

	private boolean highlighted(T row) {
		Observable<Integer>[] indices = highlight;
		if (indices == null || highlightMatcher == null) {
			return false;
		}
		for (Observable<Integer> index : indices) {
			Integer v = index == null ? null : index.get();
			if (v != null && highlightMatcher.test(row, v)) {
				return true;
			}
		}
		return false;
	}

	private boolean selected(T row) {
		Observable<Integer> s = selection;
		Integer v = s == null ? null : s.get();
		return v != null && selectionMatcher != null && selectionMatcher.test(row, v);
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		List<T> shown = getShownRows();
		float pad = Dimens.padding;
		float hh = headerHeight();
		float rh = rowHeight();
		batch.pushClip(x, y, width, height);
		batch.setColor(theme.background);
		batch.fillRect(x, y, width, height);
		batch.setColor(theme.surface.dark);
		batch.fillRect(x, y, width, hh);
		for (int c = 0; c < columns.length; c++) {
			float cx = x + columnX(c);
			float cw = columnX(c + 1) - columnX(c);
			String title = columns[c].title;
			if (c == sortColumn) {
				title += ascending ? "  \u25b2" : "  \u25bc";
			}
			batch.setColor(theme.text);
			batch.drawText(title, cx + pad, y, cw - 2f * pad, hh, 0, 1, TextStyle.BUTTON);
		}
		// One more row than fits, so a row cut off at the bottom is still drawn.
		int count = Math.min(visibleRows() + 1, shown.size() - first);
		for (int i = 0; i < count; i++) {
			T row = shown.get(first + i);
			float ry = y + hh + i * rh;
			boolean marked = highlighted(row);
			// Fill precedence: the held row (when clickable and not dragging), then selection,
			// then highlight, then normal.
			if (clickable && first + i == pressRow && !dragging) {
				batch.setColor(theme.accent.dark);
			} else if (selected(row)) {
				batch.setColor(theme.selection.color);
			} else if (marked) {
				batch.setColor(theme.row.active.frame);
			} else {
				batch.setColor(theme.row.normal.frame);
			}
			batch.fillRect(x, ry, width, rh - Dimens.lineWidth);
			batch.setColor(marked ? theme.row.active.foreground : theme.row.normal.foreground);
			for (int c = 0; c < columns.length; c++) {
				float cx = x + columnX(c);
				float cw = columnX(c + 1) - columnX(c);
				batch.drawText(cellText(row, c), cx + pad, ry, cw - 2f * pad, rh, 0, 1, TextStyle.NORMAL);
			}
		}
		if (shown.size() > visibleRows()) {
			float track = height - hh;
			// The bar's height is the visible share of the track, at least twice the padding: a
			// track of 200 with 8 of 32 rows gives 50, and first 12 of at most 24 puts it 75 down.
			float barH = Math.max(pad * 2f, track * visibleRows() / shown.size());
			float barY = y + hh + (track - barH) * first / Math.max(1, shown.size() - visibleRows());
			batch.setColor(theme.lineColor);
			batch.fillRect(x + width - pad, barY, pad * 0.75f, barH);
		}
		batch.popClip();
	}

	// ---- input

	/** The shown row under a point relative to the table, or -1. */
	private int rowAt(float py) {
		float rel = py - headerHeight();
		if (rel < 0f) {
			return -1;
		}
		int row = first + (int) (rel / rowHeight());
		return row < order.size() ? row : -1;
	}

	private int columnAt(float px) {
		for (int c = 0; c < columns.length; c++) {
			if (px >= columnX(c) && px < columnX(c + 1)) {
				return c;
			}
		}
		return -1;
	}

	@Override
	public boolean handleMousePress(float px, float py, int button) {
		pressButton = button;
		pressTime = System.currentTimeMillis();
		pressY = py;
		dragFirst = first;
		dragging = false;
		pressHeader = py < headerHeight() ? columnAt(px) : -1;
		pressRow = pressHeader >= 0 || py < headerHeight() ? -1 : rowAt(py);
		return true;
	}

	@Override
	public void handleMouseMove(float px, float py) {
		float dy = py - pressY;
		// Movement must exceed a third of a row before scrolling starts, so a small wobble during
		// a click stays a click.
		if (!dragging && Math.abs(dy) > rowHeight() / 3f) {
			dragging = true;
		}
		if (dragging) {
			// Scrolls by whole rows from the press position, and dragging down shows earlier rows;
			// with rows 30 high, dy 75 moves first up by 3.
			scrollTo(dragFirst - Math.round(dy / rowHeight()));
		}
	}

	@Override
	public void handleMouseRelease(float px, float py, int button) {
		int row = pressRow;
		int header = pressHeader;
		pressRow = -1;
		pressHeader = -1;
		if (dragging) {
			dragging = false;
			return;
		}
		// Counts only when released on the same column and still inside the header; a non-sortable
		// header swallows the click.
		if (header >= 0 && header == columnAt(px) && py < headerHeight()) {
			if (columns[header].sortable) {
				// A new column sorts ascending; the current column flips its direction.
				sortBy(header, header != sortColumn || !ascending);
			}
			return;
		}
		// Releasing on a different row, or off the rows, cancels the click.
		if (row < 0 || rowAt(py) != row) {
			return;
		}
		T item = order.get(row);
		// Reported indices are positions in the given rows, not in the shown order.
		int index = rows.indexOf(item);
		// Button 3, or a hold of LONG_PRESS_MS or more, opens the row menu instead of clicking.
		if (pressButton == 3 || System.currentTimeMillis() - pressTime >= LONG_PRESS_MS) {
			rowMenu(index, item);
		} else {
			rowClicked(index, item);
		}
	}

	/** A secondary click or a long press on a row. */
	void rowMenu(int index, T item) {
		if (listener != null) {
			listener.onRowMenu(index, item);
		}
		if (actions != null) {
			actions.onItemLongPress(index, new ListEntry(objectOf(item)));
		}
	}

	/** A click on a row: a second one within the double-click time makes a double click. */
	void rowClicked(int index, T item) {
		// Row actions get every click at once, both clicks of a double click included; only the
		// listener's events wait.
		if (actions != null) {
			actions.onItemClick(index, new ListEntry(objectOf(item)));
		}
		if (listener == null) {
			return;
		}
		long now = System.currentTimeMillis();
		// Click row 4 at 0 ms and again at 300: that is a double click, and no single click is
		// reported. Click again at 500 instead: the timer reported the first click at 400, so this
		// one starts a new wait.
		if (lastClickRow == index && now - lastClickTime <= DOUBLE_CLICK_MS) {
			lastClickRow = -1;
			stopPendingClick();
			listener.onRowDoubleClick(index, item);
			listener.onSnippetReset(index, item);
			return;
		}
		// Reports a click still waiting on another row before this one starts waiting.
		firePendingClick();
		lastClickRow = index;
		lastClickTime = now;
		pendingClick = new Timer(DOUBLE_CLICK_MS, e -> {
			if (lastClickRow == index) {
				firePendingClick();
			}
		});
		pendingClick.setRepeats(false);
		pendingClick.start();
	}

	private void stopPendingClick() {
		if (pendingClick != null) {
			pendingClick.stop();
			pendingClick = null;
		}
	}

	/** Reports the single click that waited for a second one. */
	private void firePendingClick() {
		int index = lastClickRow;
		stopPendingClick();
		lastClickRow = -1;
		TableListener<T> l = listener;
		// The bounds check skips an index that no longer fits the rows.
		if (index >= 0 && index < rows.size() && l != null) {
			T item = rows.get(index);
			l.onRowClick(index, item);
			l.onSnippetSelected(index, item);
		}
	}
}
