/*
 * Subclasses build one row view per rack, for the page held in context.
 */
package lorviDex.editor;

import lorviDex.screen.Screen;
import lorviDex.slot.SlotView;
import lorviDex.ui.UiContext;

/**
 * Makes the rows of the FX table, one per rack (a device profile's createTable).
 */
public abstract class EditorPageFactory {

	/** The page the rows are made for. */
	public final Screen context;

	protected EditorPageFactory(UiContext context) {
		// The context passed must be a Screen, or the cast throws.
		this.context = (Screen) context;
	}

	public abstract SlotView createNode(int rack);
}
