/*
 * Adds nothing to TableView; it only passes the context to its constructor.
 */
package lorviDex.table;

import lorviDex.app.AppContext;
import lorviDex.rows.Row;

/**
 * The table view under the name the preset browser uses.
 */
public class BasicTableView<T extends Row<?>> extends TableView<T> {

	public BasicTableView(AppContext context) {
		super(context);
	}
}
