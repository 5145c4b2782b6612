/*
 * Checks Table's header sorting and its row clicks on a three-row table whose rows carry a number
 * cell and a name cell. Clicking the header at the same spot sorts, and clicking again reverses.
 * Clicking one row twice reaches the row actions twice and the listener once, as a double click. A
 * row menu reaches the actions' long press.
 */
package lorviDex.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import lorviDex.listitems.ListEntry;
import lorviDex.lists.ItemListener;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.rows.Row;
import lorviDex.rows.RowList;

public class TableTest {

	private static Row<String> row(String nr, String name) {
		Row<String> r = new Row<>();
		r.item = name;
		// Two fixed cells, number then name, in the order of the two columns.
		r.cells = new Observable<?>[] {Observables.of(nr), Observables.of(name)};
		return r;
	}

	private static List<String> names(Table<Row<String>> table) {
		List<String> out = new ArrayList<>();
		for (Row<String> r : table.getShownRows()) {
			out.add(r.item);
		}
		return out;
	}

	private static Table<Row<String>> table() {
		Table<Row<String>> table = new Table<>(null);
		table.setColumns(new Column("Nr", true, 0.2f), new Column("Name", true, 0.8f));
		RowList<Row<String>> rows = new RowList<>();
		rows.add(row("10", "bravo"));
		rows.add(row("9", "Alpha"));
		rows.add(row("100", "charlie"));
		table.setRows(rows);
		return table;
	}

	@Test
	public void aHeaderClickSortsAndASecondClickReverses() {
		Table<Row<String>> table = table();
		table.setBounds(0, 0, 500, 300);
		// x 400 of a 500-wide table lies past the first column's 0.2 share (100); y 5 is in the
		// header. A down and then an up make one click.
		table.pointerDown(400, 5, 0, 0);
		table.pointerUp(400, 5, 0, 0);
		// Expected ascending order; the numbers 9, 10, 100 sort the same way as the names here.
		assertEquals(List.of("Alpha", "bravo", "charlie"), names(table));
		table.pointerDown(400, 5, 0, 0);
		table.pointerUp(400, 5, 0, 0);
		assertEquals(List.of("charlie", "bravo", "Alpha"), names(table));
	}

	@Test
	public void aDoubleClickIsOneEventAndActionsGetTheRowObject() {
		Table<Row<String>> table = table();
		List<String> events = new ArrayList<>();
		table.listener = new TableListener<Row<String>>() {
			@Override
			public void onRowClick(int row, Object item) {
				events.add("click " + row);
			}

			@Override
			public void onRowDoubleClick(int row, Object item) {
				events.add("double " + row + " " + ((Row<?>) item).item);
			}
		};
		table.actions = new Actions(events);
		List<Row<String>> shown = table.getShownRows();
		// Unsorted, shown rows keep insertion order, so row 1 is Alpha.
		table.rowClicked(1, shown.get(1));
		table.rowClicked(1, shown.get(1));
		// Each click reaches onItemClick with a ListEntry carrying the row's item as payload. The
		// listener gets no single click, only one double click after the second.
		assertEquals(List.of("action Alpha", "action Alpha", "double 1 Alpha"), events);
		// Row 2 is charlie; the menu goes to onItemLongPress.
		table.rowMenu(2, shown.get(2));
		assertTrue(events.contains("menu charlie"));
	}

	/**
	 * Records row actions; the casts rely on the table passing ListEntry objects whose payload is
	 * the row item.
	 */
	static final class Actions implements RowActions<Row<String>>, ItemListener {
		final List<String> events;

		Actions(List<String> events) {
			this.events = events;
		}

		@Override
		public void onItemClick(int position, Object entry) {
			events.add("action " + ((ListEntry) entry).payload);
		}

		@Override
		public void onItemLongPress(int position, Object entry) {
			events.add("menu " + ((ListEntry) entry).payload);
		}

		@Override
		public void onItemMove(int from, int to) {
		}
	}
}
