/*
 * Callbacks through which a table reports clicks, menus, scrolling, cell changes and selection
 * moves. Each method has an empty default body, so an implementation overrides only the events it
 * needs. The snippet-list methods carry the same clicks under other names.
 */
package lorviDex.table;

/**
 * Told what happens in a table; row is the row index in the unsorted row list and item the row
 * object. Every method is optional.
 */
public interface TableListener<T> {

	/** A row was clicked once (reported when no second click followed). */
	default void onRowClick(int row, Object item) {
	}

	/**
	 * Reported for a double click; row is the index in the unsorted row list and item the row
	 * object.
	 */
	default void onRowDoubleClick(int row, Object item) {
	}

	/** A row was pressed with the secondary button or held. */
	default void onRowMenu(int row, Object item) {
	}

	/** The visible rows changed to start..end (end exclusive). */
	default void onRangeChanged(int start, int end) {
	}

	/** The value shown in a cell changed. */
	default void onCellChanged(int row, int column) {
	}

	/** The bound selection moved to row index, delta rows from the previous one. */
	default void onIndexChanged(int index, int delta) {
	}

	/** The same click as onRowClick, under the snippet list's name. */
	default void onSnippetSelected(int row, Object item) {
	}

	/** The same double click as onRowDoubleClick, under the snippet list's name. */
	default void onSnippetReset(int row, Object item) {
	}
}
