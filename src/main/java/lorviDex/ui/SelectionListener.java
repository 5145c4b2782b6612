/*
 * One callback carrying the selected position, whatever the list holds.
 */
package lorviDex.ui;

/**
 * Told when the user selects an entry of a selection list; -1 is no entry.
 */
public interface SelectionListener {

	void onSnapshotSelected(int index);
}
