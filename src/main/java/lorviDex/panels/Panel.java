/*
 * View that keeps its UI context under two names, screen and ui, for subclasses to use.
 */
package lorviDex.panels;

import lorviDex.ui.UiContext;
import lorviDex.view.View;

/**
 * A section panel laid out by createLayout; it keeps its context as screen and as ui.
 */
public class Panel extends View {

	protected final UiContext screen;
	protected final UiContext ui;

	public Panel(UiContext context) {
		super(context);
		this.screen = context;
		this.ui = context;
	}
}
