/*
 * Wraps one mutable index giving the item's position among its kind.
 */
package lorviDex.selection;

/**
 * Something that can be chosen from a list: its position (a channel, a source) as index.
 */
public class SelectionItem {

	public int index;

	public SelectionItem(int index) {
		this.index = index;
	}
}
