/*
 * A MenuItem that also keeps its name in a public final field, the same string passed to MenuItem.
 */
package lorviDex.routing;

import lorviDex.menu.MenuItem;

/**
 * An entry of a routing table (an output block's source), with its name.
 */
public class RoutingEntry extends MenuItem {

	public final String name;

	public RoutingEntry(int id, String name) {
		super(id, name);
		this.name = name;
	}
}
