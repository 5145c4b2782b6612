/*
 * Fills the inherited Selector with one option per menu item across all groups, each writing the
 * item's id, then attaches the source.
 */
package lorviDex.selector;

import lorviDex.app.AppContext;
import lorviDex.menu.MenuHost;
import lorviDex.menu.MenuItem;
import lorviDex.menu.MenuOptions;
import lorviDex.observable.Observable;
import lorviDex.source.SourceList;

/**
 * Picks a route source out of a table of groups: each entry is shown as "group entry" and writes
 * its id. After a choice the host (if any) is told to refresh what depends on the route.
 */
public class RouteSelector extends Selector {

	private MenuHost host;

	public RouteSelector(AppContext context) {
		super(context);
	}

	public void bind(Observable<Integer> source, SourceList<?> options, MenuHost host) {
		this.host = host;
		clear();
		for (int g = 0; g < options.getGroupCount(); g++) {
			MenuOptions<?> group = options.getGroup(g);
			for (MenuItem item : group.items) {
				String label = String.valueOf(item);
				// A label that already starts with its group label is kept, e.g. "Aux 3" in group
				// "Aux"; a bare "3" becomes "Aux 3".
				addOption(label.startsWith(group.label) ? label : group.label + " " + label, item.id);
			}
		}
		bind(source);
	}

	@Override
	public void select(int position) {
		// Runs for list, wheel and key choices; values arriving from the source go through
		// onIndexChanged instead and do not refresh the host.
		super.select(position);
		if (host != null) {
			host.refresh();
		}
	}
}
