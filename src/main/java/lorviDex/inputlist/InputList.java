/*
 * Draws a grid of channel rows, filling each column top to bottom; each row shows a name and the
 * text of the source whose id its bound value holds. setEntries gives the names and bindAll the
 * values, matched by index. Sources come from the SourceList once one is set, otherwise from the
 * list given at construction. A tap maps its position back to a row and opens a ListDialog of the
 * current sources; the choice writes that source's id into the row's value.
 */
package lorviDex.inputlist;

import java.util.ArrayList;
import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.dialogs.ListDialog;
import lorviDex.font.TextStyle;
import lorviDex.menu.MenuItem;
import lorviDex.observable.Observable;
import lorviDex.render.RenderBatch;
import lorviDex.source.SourceList;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * A list of channels with the source each takes, in as many columns as the rows need: each row
 * shows the channel's name (its default label while it has none) and the text of its source's
 * entry; a tap on a row opens the list of sources, and the one chosen is written (its id).
 */
public class InputList extends View {

	/**
	 * Used only while no source table is set.
	 */
	private List<? extends MenuItem> sources;
	private SourceList<?> table;
	private final List<InputEntry> entries = new ArrayList<>();
	@SuppressWarnings("unchecked")
	private Observable<Integer>[] values = new Observable[0];
	private final int rows;

	/** A list of about rows rows whose values are ids of the given source entries. */
	public InputList(AppContext context, List<? extends MenuItem> sources, int rows) {
		super(context);
		this.sources = sources;
		this.rows = rows;
	}

	/** The source table: its entries (read again when they change) name the values. */
	public void setSources(SourceList<?> table) {
		this.table = table;
	}

	public void setEntries(List<InputEntry> entries) {
		this.entries.clear();
		this.entries.addAll(entries);
	}

	/** The rows' values, in the order of the entries. */
	@SuppressWarnings("unchecked")
	public void bindAll(Observable<?>[] values) {
		this.values = (Observable<Integer>[]) values;
	}

	private List<? extends MenuItem> sources() {
		// Once set, the table wins and is read on every call, so changes to its entries show on
		// the next draw.
		return table != null ? table.getEntries() : sources;
	}

	/**
	 * A linear search by id; a null id, or one no entry has, gives empty text.
	 */
	private String sourceText(Integer id) {
		if (id != null) {
			for (MenuItem m : sources()) {
				if (m.id == id) {
					return m.getText();
				}
			}
		}
		return "";
	}

	/** A row's name: the channel's name, or the default label of the channel that owns it. */
	private String nameOf(int row) {
		// A non-empty name is shown as is. Otherwise the label of the channel whose config.name is
		// this very observable (matched by identity) is used, then the 1-based row number.
		Observable<String> n = entries.get(row).name;
		String s = n.get();
		if (s != null && !s.isEmpty()) {
			return s;
		}
		if (context != null && context.processor != null) {
			for (lorviDex.context.AppContext c : context.processor.channels) {
				if (c.config.name == n) {
					return c.label;
				}
			}
		}
		return String.valueOf(row + 1);
	}

	private int count() {
		return Math.max(entries.size(), 0);
	}

	private int perColumn() {
		// The number of rows that fit the height, at least 1: height 130 and rowHeight 30 give 4.
		return Math.max(1, (int) (height / Dimens.rowHeight));
	}

	private float columnWidth() {
		// Ceiling division: 10 entries at 4 per column give (10+3)/4 = 3 columns, each a third of
		// the width.
		int columns = Math.max(1, (count() + perColumn() - 1) / perColumn());
		return width / columns;
	}

	@Override
	public void draw(RenderBatch batch, float alpha) {
		int per = perColumn();
		float cw = columnWidth();
		// Row height is rowHeight when a row fits; a view shorter than one row, say height 20 with
		// rowHeight 30, gets per 1 and rows 20 high.
		float rh = Math.min(Dimens.rowHeight, height / Math.max(1, Math.min(per, Math.max(rows, 1))));
		for (int i = 0; i < count(); i++) {
			// Entry i goes to column i / per and row i % per.
			float rx = x + (i / per) * cw;
			float ry = y + (i % per) * rh;
			// The name takes 40% of the column; the rounded source box fills the rest less one
			// gap.
			float nameWidth = cw * 0.4f;
			batch.setPackedColor(theme.text);
			batch.drawText(nameOf(i), rx + Dimens.padding, ry, nameWidth - Dimens.padding, rh, 0, 1, TextStyle.NORMAL);
			float bx = rx + nameWidth;
			float bw = cw - nameWidth - Dimens.gap;
			batch.setPackedColor(theme.surface.color);
			batch.fillRoundRect(bx, ry + 1f, bw, rh - 2f, Dimens.unit * 3f);
			batch.setPackedColor(theme.accent.light);
			// Rows beyond the bound values show an empty source.
			batch.drawText(sourceText(i < values.length ? values[i].get() : null), bx + Dimens.padding, ry,
					bw - 2 * Dimens.padding, rh, 0, 1, TextStyle.NORMAL);
		}
	}

	@Override
	public boolean touchDown(float px, float py, int pointer) {
		int per = perColumn();
		float rh = Math.min(Dimens.rowHeight, height / Math.max(1, Math.min(per, Math.max(rows, 1))));
		// px and py are used as offsets within the view: with per 4 and rows 30 high, a tap in the
		// second column at py 70 gives row 1*4 + 2 = 6.
		int row = (int) (px / columnWidth()) * per + (int) (py / rh);
		// A tap is rejected when it falls outside the drawn rows or the bound values, or below the
		// last row of a column.
		if (row < 0 || row >= count() || row >= values.length || (int) (py / rh) >= per) {
			return false;
		}
		// Copied so the dialog's index maps into the same list even if the table's entries change
		// while the dialog is open.
		List<? extends MenuItem> list = new ArrayList<>(sources());
		String[] names = new String[list.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = list.get(i).getText();
		}
		// Captured before the dialog opens, so the callback writes this row's value, with this
		// view as the sender.
		Observable<Integer> value = values[row];
		new ListDialog(context, nameOf(row), names, index -> value.set(list.get(index).id, this)).show();
		return true;
	}
}
