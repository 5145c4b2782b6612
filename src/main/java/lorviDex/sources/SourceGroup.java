/*
 * A menu group of source items, with a helper that fills it with numbered entries.
 */
package lorviDex.sources;

import lorviDex.menu.MenuOptions;

/**
 * A group of a source tree ("Local", "AES A" ...) with its entries.
 */
public class SourceGroup extends MenuOptions<SourceItem> {

	public SourceGroup(String label, int index) {
		super(label, index);
	}

	/** Adds count entries labelled 1..count with ids from firstId on; returns the next free id. */
	public int addNumbered(int firstId, int count) {
		for (int i = 0; i < count; i++) {
			// For example, addNumbered(10, 3) adds labels 1, 2, 3 with ids 10, 11, 12 and returns
			// 13, the first id for the next call.
			items.add(new SourceItem(firstId + i, String.valueOf(i + 1)));
		}
		return firstId + count;
	}
}
