/*
 * setLabels, setItems and layout cache the label column width, header height, row height, cell
 * width and page list. draw and the touch handlers read those caches and the current page; draw
 * lays out first when no pages exist yet. The header loop, drawRow and columnAt all walk the same
 * groups of the current page in order, so a column index means the same label in each.
 */
package lorviDex.matrix;

import java.util.ArrayList;
import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.colors.ColorUtil;
import lorviDex.font.TextStyle;
import lorviDex.items.SourceItemView;
import lorviDex.labels.LabelGroup;
import lorviDex.labels.LabelItem;
import lorviDex.labels.LabelSet;
import lorviDex.monitor.RoutingView;
import lorviDex.navigation.Route;
import lorviDex.observable.Observable;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.ui.ScrollHandler;
import lorviDex.view.View;

/**
 * A route matrix: one row per routed point (its name at the start, with the source it takes),
 * one column per source label, the labels in titled groups. The cell of the source a row's value
 * names (by label id) is lit; a tap on a cell writes that label's id to the row's value. When the
 * columns do not fit at a readable width the groups are shown a page at a time; the arrows in the
 * top left corner or the wheel turn the pages. A tap on a row's name opens the row's route in
 * detail (monitor.RoutingView), listing every source by its group and label.
 */
public class RouteMatrix extends View implements ScrollHandler {

	private LabelSet labels = new LabelSet();
	private List<? extends SourceItem> items = new ArrayList<>();
	@SuppressWarnings("unchecked")
	private Observable<Integer>[] selections = new Observable[0];
	private final int rows;
	/** The pages: first group and the group after the last, of each. */
	private final List<int[]> pages = new ArrayList<>();
	private int page;
	private float labelWidth;
	private float headerHeight;
	private float cellWidth;
	private float cellHeight;
	/**
	 * Row whose name a touch went down on, or -1; touchUp reads and clears it.
	 */
	private int namePressed = -1;

	/** A matrix for about columns labels and rows rows (the sizes it is measured with). */
	public RouteMatrix(AppContext context, int columns, int rows) {
		super(context);
		this.rows = rows;
		// A fixed label part of 120 units plus 16 units per column, e.g. 10 columns give
		// Dimens.unit * 280; the height covers the rows plus two more row heights for the header.
		preferredSize.set(Dimens.unit * (120 + 16 * columns), Dimens.rowHeight * (rows + 2));
	}

	public void setLabels(LabelSet labels) {
		// A null set becomes an empty one so the group loops never see null; the page resets
		// because the old index may not exist in the new set.
		this.labels = labels == null ? new LabelSet() : labels;
		page = 0;
		layout();
	}

	public void setItems(List<? extends SourceItem> items) {
		this.items = items;
		layout();
	}

	/** The rows' values, one per row in the order of the items. */
	@SuppressWarnings("unchecked")
	public void setSelections(Observable<?>[] selections) {
		this.selections = (Observable<Integer>[]) selections;
	}

	public LabelSet getLabels() {
		return labels;
	}

	/** Places the matrix between left, top, right and bottom. */
	public void layout(float left, float top, float right, float bottom) {
		setBounds(left, top, right - left, bottom - top);
	}

	@Override
	public void layout() {
		labelWidth = Math.min(Dimens.unit * 150f, width * 0.3f);
		headerHeight = Dimens.labelHeight * 2.6f;
		// At least rows rows are always sized and drawn, so the matrix keeps its height with fewer
		// items; the extra rows stay blank.
		int count = Math.max(rows, items.size());
		// Rows share the room below the header but never grow past Dimens.rowHeight; with no rows
		// the height is 0, which touchDown checks before dividing by it.
		cellHeight = count == 0 ? 0f : Math.min(Dimens.rowHeight, (height - headerHeight) / count);
		// The column area is kept at least 1, so paginate never works with zero or negative room.
		paginate(Math.max(1f, width - labelWidth));
	}

	/** Packs whole groups onto pages as long as their columns keep a readable width. */
	private void paginate(float room) {
		pages.clear();
		// Columns that fit at 16 units each, at least 1; e.g. room 500 with unit 1 gives 31.
		int perPage = Math.max(1, (int) (room / (Dimens.unit * 16f)));
		int first = 0;
		int columns = 0;
		for (int g = 0; g < labels.groups.size(); g++) {
			int n = labels.groups.get(g).items.size();
			// A page is closed only once it holds a column, so a group wider than a page still
			// gets a page to itself. E.g. groups of 8, 16 and 16 with perPage 31 give {0, 2} and
			// {2, 3}.
			if (columns > 0 && columns + n > perPage) {
				pages.add(new int[] { first, g });
				first = g;
				columns = 0;
			}
			columns += n;
		}
		// The last page is always added, so an empty label set still yields the one page {0, 0}.
		pages.add(new int[] { first, labels.groups.size() });
		// Keeps the current page valid when a new layout yields fewer pages.
		page = Math.min(page, pages.size() - 1);
		// Cells share the room among the current page's columns but stay no wider than 1.5 rows;
		// an empty page counts as one column.
		cellWidth = Math.min(Dimens.rowHeight * 1.5f, room / Math.max(1, columnsOf(page)));
	}

	private int columnsOf(int p) {
		int n = 0;
		for (int g = pages.get(p)[0]; g < pages.get(p)[1]; g++) {
			n += labels.groups.get(g).items.size();
		}
		return n;
	}

	public void showPage(int p) {
		// Out-of-range pages are ignored, so the arrows and the wheel stop at either end; the
		// width is recomputed because pages hold different numbers of columns.
		if (p >= 0 && p < pages.size() && p != page) {
			page = p;
			cellWidth = Math.min(Dimens.rowHeight * 1.5f, Math.max(1f, width - labelWidth) / Math.max(1, columnsOf(page)));
		}
	}

	/** The label of the column at a position on the current page, or null. */
	private LabelItem columnAt(int column) {
		// Subtracts each group's size until the position falls inside a group; e.g. groups of 8
		// and 16 with column 10 give the third label of the second group.
		for (int g = pages.get(page)[0]; g < pages.get(page)[1]; g++) {
			List<LabelItem> in = labels.groups.get(g).items;
			if (column < in.size()) {
				return in.get(column);
			}
			column -= in.size();
		}
		return null;
	}

	/** The group title and text of the label with the given id ("" if none has it). */
	private String describe(Integer id) {
		if (id == null) {
			return "";
		}
		for (LabelGroup g : labels.groups) {
			for (LabelItem i : g.items) {
				if (i.id == id) {
					return name(g, i);
				}
			}
		}
		return "";
	}

	/** A label with its group's title ("USB 5"; a label that is its group's title alone stays so). */
	private static String name(LabelGroup g, LabelItem l) {
		return l.text.equals(g.title) ? l.text : g.title + " " + l.text;
	}

	private Integer valueOf(int row) {
		// Null for rows past the values array or without a value object, so such rows neither
		// light a cell nor describe a source.
		return row < selections.length && selections[row] != null ? selections[row].get() : null;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		// A draw can come before any layout; laying out here fills pages so the page lookups below
		// find an entry.
		if (pages.isEmpty()) {
			layout();
		}
		float rowLabel = Dimens.labelHeight * 1.3f;
		// Shown only with more than one page; touchDown takes the left half of this area as back
		// and the right half as forward.
		if (pages.size() > 1) {
			batch.setPackedColor(theme.accent.light);
			batch.drawText("\u25c0   " + (page + 1) + " / " + pages.size() + "   \u25b6", x, y, labelWidth, rowLabel, 1,
					1, TextStyle.BUTTON);
		}
		float cx = x + labelWidth;
		for (int g = pages.get(page)[0]; g < pages.get(page)[1]; g++) {
			LabelGroup group = labels.groups.get(g);
			float gw = cellWidth * group.items.size();
			batch.setPackedColor(g % 2 == 0 ? theme.surface.color : theme.surface.dark);
			batch.fillRect(cx, y, gw, rowLabel);
			batch.setPackedColor(theme.text);
			batch.drawText(group.title, cx, y, gw, rowLabel, 1, 1, TextStyle.SMALL);
			for (int i = 0; i < group.items.size(); i++) {
				String text = columnText(group.items.get(i).text, i);
				batch.drawText(text, cx + i * cellWidth, y + rowLabel, cellWidth, headerHeight - rowLabel, 1, 1,
						TextStyle.SMALL);
			}
			cx += gw;
		}
		int count = Math.max(rows, items.size());
		for (int r = 0; r < count; r++) {
			drawRow(batch, r, y + headerHeight + r * cellHeight);
		}
	}

	/**
	 * A column's label as it fits its cell: whole, else its last word, else only on every few
	 * columns (so the numbers stay readable).
	 */
	private String columnText(String text, int column) {
		float room = cellWidth - 2f;
		if (TextStyle.SMALL.measureWidth(text) > room) {
			// A label too wide for its cell keeps only the text after its last space, e.g. "USB
			// 12" becomes "12"; text without a space stays whole, since lastIndexOf then gives -1.
			text = text.substring(text.lastIndexOf(' ') + 1);
		}
		// step is the number of cells the text needs; with step 3 only columns 2, 5 and 8 and so
		// on show their label, so neighbours never overlap.
		int step = (int) Math.ceil(TextStyle.SMALL.measureWidth(text) / Math.max(1f, room));
		return step <= 1 || (column + 1) % step == 0 ? text : "";
	}

	private void drawRow(RenderBatch batch, int r, float ry) {
		SourceItem item = r < items.size() ? items.get(r) : null;
		Integer value = valueOf(r);
		batch.setPackedColor(r % 2 == 0 ? theme.row.normal.frame : theme.surface.dark);
		batch.fillRect(x, ry, labelWidth, cellHeight - 1f);
		float tx = x + Dimens.padding;
		// Colour numbers outside 1 to MARKS.length - 1 draw no mark.
		if (item != null && item.getColor() > 0 && item.getColor() < SourceItemView.MARKS.length) {
			batch.setPackedColor(ColorUtil.pack(SourceItemView.MARKS[item.getColor()]));
			batch.fillRect(x, ry, Dimens.unit * 3f, cellHeight - 1f);
		}
		int tc = item == null ? 0 : item.getTextColor();
		batch.setPackedColor(tc > 0 && tc < SourceItemView.MARKS.length ? ColorUtil.pack(SourceItemView.MARKS[tc])
				: theme.text);
		// The name gets 55% of the padded label width and the described source the rest.
		float half = (labelWidth - 2 * Dimens.padding) * 0.55f;
		TextStyle style = cellHeight < Dimens.labelHeight * 1.3f ? TextStyle.SMALL : TextStyle.NORMAL;
		batch.drawText(item == null ? "" : item.getText(), tx, ry, half, cellHeight, 0, 1, style);
		batch.setPackedColor(theme.accent.light);
		batch.drawText(describe(value), tx + half, ry, labelWidth - 2 * Dimens.padding - half, cellHeight, 2, 1,
				TextStyle.SMALL);
		float cx = x + labelWidth;
		int column = 0;
		for (int g = pages.get(page)[0]; g < pages.get(page)[1]; g++) {
			if (g > pages.get(page)[0]) {
				batch.setPackedColor(theme.lineColor);
				batch.fillRect(cx + column * cellWidth - 1f, ry, 1f, cellHeight);
			}
			for (LabelItem label : labels.groups.get(g).items) {
				batch.setPackedColor(theme.row.normal.frame);
				batch.fillRect(cx + column * cellWidth, ry, cellWidth - 1f, cellHeight - 1f);
				// The chosen cell gets a round dot 60% of the smaller cell side, centred in the
				// cell.
				if (value != null && value == label.id) {
					float d = Math.min(cellWidth, cellHeight) * 0.6f;
					batch.setPackedColor(theme.accent.color);
					batch.fillRoundRect(cx + column * cellWidth + (cellWidth - d) / 2f, ry + (cellHeight - d) / 2f, d,
							d, d / 2f);
				}
				column++;
			}
		}
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		if (pages.isEmpty()) {
			return false;
		}
		// In the header only the page arrows react; a tap over the column labels is not consumed.
		if (py < headerHeight) {
			if (px < labelWidth && pages.size() > 1) {
				showPage(px < labelWidth / 2f ? page - 1 : page + 1);
				return true;
			}
			return false;
		}
		// With a zero row height no row can be hit, so the division is skipped.
		int r = cellHeight <= 0f ? -1 : (int) ((py - headerHeight) / cellHeight);
		// Rows without a value object take no taps, even when they have a name.
		if (r < 0 || r >= selections.length || selections[r] == null) {
			return false;
		}
		if (px < labelWidth) {
			// A tap on a name only records the row; the route view opens on release.
			namePressed = r;
			return true;
		}
		// A tap past the page's last column finds no label and is not consumed.
		LabelItem label = columnAt((int) ((px - labelWidth) / cellWidth));
		if (label == null) {
			return false;
		}
		// Writes the label id to the row's value, passing this view along with it.
		selections[r].set(label.id, this);
		return true;
	}

	@Override
	public void touchUp(float px, float py, int pointer) {
		// The press is cleared first, so every release ends it whether or not the route opens.
		int r = namePressed;
		namePressed = -1;
		// Opens the route only when the release is still over the same row's name and a context
		// exists.
		if (r >= 0 && px >= 0 && px < labelWidth && cellHeight > 0f && (int) ((py - headerHeight) / cellHeight) == r
				&& context != null) {
			context.window.show(new RoutingView(context, getRoute(r)));
		}
	}

	/** A row as a route: its name, its value and every label (group title and text) with its id. */
	public Route getRoute(int row) {
		// Lists every label of every group, not only the current page's; texts and ids share
		// indexes in group order.
		int n = labels.size();
		String[] texts = new String[n];
		int[] ids = new int[n];
		int i = 0;
		for (LabelGroup g : labels.groups) {
			for (LabelItem l : g.items) {
				texts[i] = name(g, l);
				ids[i++] = l.id;
			}
		}
		// A row without an item is named by its 1-based number.
		return new Route(row < items.size() ? items.get(row).getText() : String.valueOf(row + 1), selections[row],
				texts, ids);
	}

	@Override
	public void onScrolled(float amount) {
		// Positive amounts go back a page and negative ones forward; showPage ignores moves past
		// either end.
		showPage(amount > 0 ? page - 1 : page + 1);
	}
}
