/*
 * A selection item with a mutable label that toString returns, so anything printing the item shows
 * its label.
 */
package lorviDex.source;

import lorviDex.selection.SelectionItem;

/**
 * A routing source as a list shows it: its position in the list and its label.
 */
public class SourceItem extends SelectionItem {

	public String label;

	public SourceItem(int index, String label) {
		super(index);
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}
}
