/*
 * Subclasses Column without adding anything, only giving it the name the table views use.
 */
package lorviDex.table;

/**
 * A table column under the name the table views use.
 */
public class TableColumn extends Column {

	public TableColumn(String title, boolean sortable, float weight) {
		super(title, sortable, weight);
	}
}
