/*
 * Callbacks a list makes for its entries; positions index the list, and a move reports both ends.
 */
package lorviDex.lists;

/**
 * Told about the entries of a list: a click, a long press (or secondary click) and a move of an
 * entry from one position to another. The object is the list entry.
 */
public interface ItemListener {

	void onItemClick(int position, Object entry);

	void onItemLongPress(int position, Object entry);

	void onItemMove(int from, int to);
}
