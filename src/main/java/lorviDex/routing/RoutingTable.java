/*
 * Builds grouped tables of routing entries and derives narrower tables from them. of wraps a flat
 * list of names into one group whose ids follow iteration order. getUsbOptions copies only the
 * groups labelled "USB" into a new table, joining neighbouring entries for stereo channels.
 */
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
			// Ids count from 0 in iteration order, so names a, b, c get ids 0, 1, 2;
			// String.valueOf turns a null name into "null".
			g.items.add(new RoutingEntry(id++, String.valueOf(n)));
		}
		RoutingTable t = new RoutingTable();
		t.addGroup(g);
		return t;
	}

	/** The sources a channel's input can take: every group of this table. */
	public RoutingTable getInputOptions() {
		// Returns this very table, not a copy, so a change to the result changes this table too.
		return this;
	}

	/**
	 * The USB returns a channel can take (the group titled "USB"); a stereo channel takes them in
	 * pairs, by the id of the first.
	 */
	public RoutingTable getUsbOptions(lorviDex.context.AppContext channel) {
		RoutingTable t = new RoutingTable();
		for (MenuOptions<RoutingEntry> g : groups) {
			if (g.label.equals("USB")) {
				MenuOptions<RoutingEntry> usb = new MenuOptions<>(g.label, 0);
				// Stereo walks two entries at a time and keeps the first id, so "USB 1" and "USB
				// 2" become "USB 1/2"; an odd last entry stays unpaired.
				for (int i = 0; i < g.items.size(); i += channel.config.stereo ? 2 : 1) {
					RoutingEntry e = g.items.get(i);
					usb.items.add(channel.config.stereo && i + 1 < g.items.size()
							? new RoutingEntry(e.id, e.name + "/" + g.items.get(i + 1).name.replace("USB ", ""))
							: e);
				}
				t.addGroup(usb);
			}
		}
		return t;
	}
}
