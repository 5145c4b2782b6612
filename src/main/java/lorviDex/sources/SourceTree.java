/*
 * A source list of SourceGroups. Unlike the cached getEntries, getItems builds a fresh list typed
 * as SourceItem on every call.
 */
package lorviDex.sources;

import java.util.ArrayList;
import java.util.List;

import lorviDex.source.SourceList;

/**
 * The source table of the user routing: groups of numbered entries.
 */
public class SourceTree extends SourceList<SourceGroup> {

	/** Every entry of every group, in order. */
	public List<SourceItem> getItems() {
		List<SourceItem> all = new ArrayList<>();
		for (SourceGroup g : groups) {
			all.addAll(g.items);
		}
		return all;
	}
}
