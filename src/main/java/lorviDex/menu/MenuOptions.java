/*
 * Holds a labelled group of route menu entries and finds one by source id. entries is the same
 * list object as items, so a change made through either name shows in both.
 */
package lorviDex.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of route menu entries under one label; index is the group's place among its siblings.
 * The entries are kept as items (also named entries).
 */
public class MenuOptions<T extends MenuItem> {

	public final String label;
	public final int index;
	public final List<T> items = new ArrayList<>();
	public final List<T> entries = items;

	public MenuOptions(String label, int index) {
		this.label = label;
		this.index = index;
	}

	/** The entry with the given id, or null. */
	public T find(int id) {
		// A linear search; with duplicate ids the entry added first wins.
		for (T item : items) {
			if (item.id == id) {
				return item;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return label;
	}
}
