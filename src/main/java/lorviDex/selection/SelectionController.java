/*
 * Declares what a group chooser offers: observing choice changes, reading the current selection
 * and editor state, and opening or closing the chosen group.
 */
package lorviDex.selection;

import lorviDex.observable.Observable;

/**
 * The owner of a list of groups one of which can be chosen and opened.
 */
public interface SelectionController {

	/** Changes whenever the chosen group changes. */
	Observable<Integer> selectionChanges();

	Selection getSelection();

	/** Chooses a group. */
	SelectionState getEditor();

	/** Opens the chosen group, or closes it. */
	void setOpen(boolean open);
}
