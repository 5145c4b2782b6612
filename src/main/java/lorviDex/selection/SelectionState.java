/*
 * Holds the index and Group being chosen; select sets both together, starting from -1 and null.
 */
package lorviDex.selection;

/**
 * The group being chosen: its index in the list (-1 none) and the group.
 */
public class SelectionState {

	public int index = -1;
	public Group group;

	public void select(int index, Group group) {
		this.index = index;
		this.group = group;
	}
}
