/*
 * Extends Table with a settable row height, an optional row factory and a selection bound to an
 * observable integer. The table holds the observable through a single listener, selectionWatch.
 * Each change of the value rescans the shown rows for the first one the matcher pairs with the
 * value, records its index, scrolls it into view and reports the move. Rebinding the selection or
 * the factory first unhooks the old one, and detach unhooks both, so that no source is left
 * calling into a discarded table.
 */
package lorviDex.table;

import java.util.List;
import java.util.function.BiPredicate;

import lorviDex.app.AppContext;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.rows.RowFactory;
import lorviDex.rows.Row;

/**
 * A table whose rows may come from a row factory, with its own row height and a bound selection:
 * the row the matcher pairs with the selection's value is shown selected, scrolled into view when
 * the value changes, and the listener is told of the move (onIndexChanged).
 */
public class TableView<T extends Row<?>> extends Table<T> {

	/**
	 * Kept in a field so that the same instance can be removed again in bindSelection and detach.
	 */
	private final ChangeListener<Object> selectionWatch = (value, sender) -> selectionMoved();
	private RowFactory rowFactory;
	/**
	 * The index in the shown rows of the last matched row, or -1 before any match since the last
	 * bind.
	 */
	private int selectedRow = -1;

	public TableView(AppContext context) {
		super(context);
	}

	public void setRowHeight(float rowHeight) {
		this.rowHeight = rowHeight;
	}

	/** Takes the rows from the factory, now and whenever its items change. */
	public void setRowFactory(RowFactory factory) {
		// Unhooks the old factory first so that it stops feeding rows into this table.
		if (rowFactory != null) {
			rowFactory.setTable(null);
		}
		rowFactory = factory;
		if (factory != null) {
			factory.setTable(this);
		}
	}

	public void bindSelection(Observable<Integer> selection, BiPredicate<T, Integer> matcher) {
		if (this.selection != null) {
			this.selection.removeListener(selectionWatch);
		}
		this.selection = selection;
		this.selectionMatcher = matcher;
		// Resetting to -1 makes the first match after a bind always scroll and notify, even at the
		// same index as before.
		selectedRow = -1;
		if (selection != null) {
			selection.addListener(selectionWatch);
			// Runs once at once so that the current value is shown without waiting for a change.
			selectionMoved();
		}
	}

	/** Finds the selected row again; scrolls to it and tells the listener when it moved. */
	private void selectionMoved() {
		Integer value = selection == null ? null : selection.get();
		// A null value or a missing matcher leaves the recorded row and the view as they are.
		if (value == null || selectionMatcher == null) {
			return;
		}
		List<T> shown = getShownRows();
		// Only the first matching row counts. If no row matches, selectedRow keeps its old index.
		for (int i = 0; i < shown.size(); i++) {
			if (selectionMatcher.test(shown.get(i), value)) {
				int previous = selectedRow;
				selectedRow = i;
				if (previous != i) {
					scrollIntoView(i);
					if (listener != null) {
						// The delta is 0 for the first match after a bind. Otherwise it is the
						// signed distance, so moving from row 3 to row 7 reports (7, 4).
						listener.onIndexChanged(i, previous < 0 ? 0 : i - previous);
					}
				}
				return;
			}
		}
	}

	@Override
	public void detach() {
		// The listener and the factory are released before the base detach runs.
		if (selection != null) {
			selection.removeListener(selectionWatch);
		}
		if (rowFactory != null) {
			rowFactory.setTable(null);
		}
		super.detach();
	}
}
