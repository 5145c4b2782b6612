/*
 * Turns a list of items into table rows and keeps the table up to date. A subclass supplies
 * createRow, which can use buildRow for plain text cells. itemsWatch is registered on the item
 * list only while that list is an ObservableList and a table is set. setItems and setTable keep
 * that rule, and each ends by rebuilding the rows.
 */
package lorviDex.rows;

import java.util.List;

import lorviDex.collections.ObservableList;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.table.TableView;

/**
 * Builds a table's rows from a list of items, one row per item (createRow), and builds them again
 * whenever an observable list of items changes.
 */
public abstract class RowFactory {

	/**
	 * Rebuilds every row on any change, whatever the change was.
	 */
	private final ChangeListener<Object> itemsWatch = (value, sender) -> refresh();
	private List<?> items;
	/**
	 * While this is null, no rows are built and no listener is attached.
	 */
	@SuppressWarnings("rawtypes")
	private TableView table;

	/** The row for the item at index. */
	public abstract TableRow createRow(Object item, int index);

	/** A row standing for tag, showing one text per column. */
	protected final TableRow buildRow(Object tag, String[] labels) {
		TableRow row = new TableRow();
		row.tag = tag;
		Observable<?>[] cells = new Observable<?>[labels.length];
		for (int i = 0; i < labels.length; i++) {
			// Each cell is a fixed observable text, so the row does not follow later changes to
			// its item.
			cells[i] = Observables.of(labels[i]);
		}
		row.cells = cells;
		return row;
	}

	public void setItems(List<?> items) {
		// The old list is unhooked only when a table is set, because that is the only case in
		// which itemsWatch was attached.
		if (this.items instanceof ObservableList && table != null) {
			((ObservableList<?>) this.items).removeListener(itemsWatch);
		}
		this.items = items;
		if (items instanceof ObservableList && table != null) {
			((ObservableList<?>) items).addListener(itemsWatch);
		}
		refresh();
	}

	/** Fills the table (null: none) and follows the items for it. */
	@SuppressWarnings("rawtypes")
	public void setTable(TableView table) {
		// Because removal comes before adding, calling setTable twice with a table never registers
		// itemsWatch twice.
		boolean observable = items instanceof ObservableList;
		if (observable && this.table != null) {
			((ObservableList<?>) items).removeListener(itemsWatch);
		}
		this.table = table;
		if (observable && table != null) {
			((ObservableList<?>) items).addListener(itemsWatch);
		}
		refresh();
	}

	/** The rows of the current items. */
	public RowList<TableRow> build() {
		RowList<TableRow> rows = new RowList<>();
		// Null items give an empty list, and an item's index is its position in the list.
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				rows.add(createRow(items.get(i), i));
			}
		}
		return rows;
	}

	@SuppressWarnings("unchecked")
	private void refresh() {
		// Does nothing until a table is set; setTable performs the first fill.
		if (table != null) {
			table.setRows(build());
		}
	}
}
