/*
 * Configures a route matrix from routing data. The constructor fixes the column count from the
 * source list. setSources labels the columns from a grouped table. setRows binds each row's
 * observable selection, and setRowLabels gives each row a fixed text.
 */
package lorviDex.routinggrid;

import java.util.ArrayList;
import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.labels.LabelGroup;
import lorviDex.labels.LabelItem;
import lorviDex.labels.LabelSet;
import lorviDex.matrix.RouteMatrix;
import lorviDex.matrix.SourceItem;
import lorviDex.menu.MenuItem;
import lorviDex.menu.MenuOptions;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.source.SourceList;

/**
 * A route matrix whose columns are the entries of a source table (by id, in its groups) and
 * whose rows are routed values with their own labels.
 */
public class RoutingGrid extends RouteMatrix {

	public RoutingGrid(AppContext context, List<? extends MenuItem> sources, int rows) {
		// Only the size of sources is used here; the column labels come later from setSources.
		super(context, sources.size(), rows);
	}

	/** The columns: the entries of each group of the table, titled by the group. */
	public void setSources(SourceList<? extends MenuOptions<?>> table) {
		LabelSet set = new LabelSet();
		// Groups are copied in table order, and each item keeps its own id, so a column's id
		// matches the entry id a row's value holds.
		for (int g = 0; g < table.getGroupCount(); g++) {
			MenuOptions<?> group = table.getGroup(g);
			LabelGroup labels = new LabelGroup(group.label, 0);
			for (MenuItem item : group.items) {
				labels.items.add(new LabelItem(item.id, item.getText()));
			}
			set.addGroup(labels);
		}
		setLabels(set);
	}

	public void setRows(List<RouteRow> rows) {
		// Selections follow the list order, so row i of the grid reads and writes
		// rows.get(i).value.
		Observable<?>[] values = new Observable<?>[rows.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = rows.get(i).value;
		}
		setSelections(values);
	}

	public void setRowLabels(String[] labels) {
		List<SourceItem> out = new ArrayList<>(labels.length);
		for (String l : labels) {
			// Each label is wrapped in a constant observable, so row names never change after this
			// call.
			out.add(new SourceItem(Observables.constant(l)));
		}
		setItems(out);
	}
}
