/*
 * A single callback for list entries, which are identified by position, not by object.
 */
package lorviDex.ui;

/**
 * Told when an item of a list is activated; the argument is its index.
 */
public interface ItemActionListener {

	void onItemAction(int index);
}
