/*
 * Keeps groups in order and lazily caches one flat list of all their entries. refresh drops the
 * cache, and the next getEntries rebuilds it. getEntry and getText search the groups directly by
 * id and never use the cache.
 */
package lorviDex.source;

import java.util.ArrayList;
import java.util.List;

import lorviDex.menu.MenuItem;
import lorviDex.menu.MenuOptions;
import lorviDex.util.Pair;

/**
 * A table of routing sources in groups (each group a {@link MenuOptions} of entries). An entry is
 * found by the id the console knows it by; a group's entries may change (refresh).
 */
public class SourceList<G extends MenuOptions<?>> {

	protected final List<G> groups = new ArrayList<>();
	private List<MenuItem> entries;

	public SourceList() {
	}

	public SourceList(List<? extends G> groups) {
		// The cache is still null at this point, so no refresh is needed.
		this.groups.addAll(groups);
	}

	public void addGroup(G group) {
		groups.add(group);
		// A new group invalidates the flat list.
		refresh();
	}

	public G getGroup(int index) {
		return groups.get(index);
	}

	public int getGroupCount() {
		return groups.size();
	}

	/** Every entry of every group, in order. */
	public synchronized List<MenuItem> getEntries() {
		// Synchronized, like refresh, so a rebuild and an invalidation cannot interleave.
		if (entries == null) {
			List<MenuItem> all = new ArrayList<>();
			for (G g : groups) {
				all.addAll(g.items);
			}
			entries = all;
		}
		return entries;
	}

	/** The group and the entry with the given id, or null if no entry has it. */
	public Pair<Object> getEntry(int id) {
		for (G g : groups) {
			MenuItem item = g.find(id);
			if (item != null) {
				// The first group with a matching entry wins, so a duplicate id in a later group
				// is never returned.
				return new Pair<Object>(g, item);
			}
		}
		return null;
	}

	/** The shown text of the entry with the given id ("" if there is none). */
	public String getText(int id) {
		Pair<Object> e = getEntry(id);
		// second is cast back to MenuItem because the pair is typed as Object.
		return e == null ? "" : ((MenuItem) e.second).getText();
	}

	/** The entries of a group changed: the flat list is made again when next asked for. */
	public synchronized void refresh() {
		entries = null;
	}
}
