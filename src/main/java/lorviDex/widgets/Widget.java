/*
 * A ui Widget that keeps its context typed as a Screen, along with the context's app, so widgets
 * reach both without casting.
 */
package lorviDex.widgets;

import lorviDex.app.AppContext;
import lorviDex.screen.Screen;

/**
 * A widget that keeps the page (or window) it belongs to as its context, and the window as app;
 * the base of every widget dialect. Every UI context at run time is the window or a page, both
 * screens, so the context is kept as one.
 */
public class Widget extends lorviDex.ui.Widget {

	public final Screen context;
	public final AppContext app;

	public Widget(AppContext context) {
		super(context);
		// The cast throws ClassCastException for a context that is not a Screen; a null context
		// passes the cast and leaves app null.
		this.context = (Screen) context;
		this.app = context == null ? null : context.app;
	}
}
