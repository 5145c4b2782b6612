/*
 * Abstract channel panel that keeps its view context and gives subclasses a vertical layout
 * builder using the shared gap.
 */
package lorviDex.panel;

import lorviDex.layout.LayoutBuilder;
import lorviDex.layout.VerticalLayout;
import lorviDex.screen.ViewContext;
import lorviDex.ui.Dimensions;
import lorviDex.view.View;

/**
 * A channel panel of a device profile, laid out with a builder from layoutBuilder(); the
 * subclass binds it to a channel.
 */
public abstract class LayoutPanel extends View implements lorviDex.layouts.Layout {

	protected final ViewContext viewContext;

	public LayoutPanel(ViewContext viewContext) {
		super(viewContext);
		this.viewContext = viewContext;
	}

	/** A fresh column builder for the panel's content. */
	protected LayoutBuilder layoutBuilder() {
		// Returns a new builder on each call, so layouts built from separate calls share no state.
		return new VerticalLayout(0, Dimensions.gap);
	}
}
