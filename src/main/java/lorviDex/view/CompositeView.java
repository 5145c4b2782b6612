/*
 * Adds nothing to View but the name the layout code uses.
 */
package lorviDex.view;

import lorviDex.ui.UiContext;

/**
 * A view made of child views, laid out by the node createLayout returns.
 */
public class CompositeView extends View {

	public CompositeView(UiContext context) {
		super(context);
	}
}
