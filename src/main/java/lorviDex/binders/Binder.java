/*
 * Subclasses build an editor widget for a page from its UI context.
 */
package lorviDex.binders;

import lorviDex.ui.UiContext;
import lorviDex.widgets.Widget;

/**
 * Makes the editor widget of a device profile for a page (H names the kind of host it is for).
 */
public abstract class Binder<H> {

	public abstract Widget create(UiContext context);
}
