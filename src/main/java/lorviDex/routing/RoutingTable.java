package lorviDex.routing;

import lorviDex.menu.MenuOptions;
import lorviDex.source.SourceList;

/**
 * A table of routing entries in groups; a block output (e.g. the card outputs) offers the entries
 * of group 0 and holds the id of the one chosen.
 */
public class RoutingTable extends SourceList<MenuOptions<RoutingEntry>> {

    /** A table of one group whose entries are named by the given names, ids counting from 0. */
    public static RoutingTable of(String label, Iterable<?> names) {
        MenuOptions<RoutingEntry> g = new MenuOptions<>(label, 0);
        int id = 0;
        for (Object n : names) {
            g.items.add(new RoutingEntry(id++, String.valueOf(n)));
        }
        RoutingTable t = new RoutingTable();
        t.addGroup(g);
        return t;
    }
}
