/*
 * Adds nothing to Table beyond passing the context to its constructor.
 */
package lorviDex.table;

import lorviDex.app.AppContext;
import lorviDex.rows.Row;

/**
 * The table under the name the preset lists use.
 */
public class SortableTable<T extends Row<?>> extends Table<T> {

	public SortableTable(AppContext context) {
		super(context);
	}
}
