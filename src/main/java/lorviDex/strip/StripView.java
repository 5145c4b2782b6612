/*
 * Abstract base view for a processor's control strip; it only passes the app context up to View.
 */
package lorviDex.strip;

import lorviDex.app.AppContext;

/**
 * A strip of controls for one processor, laid out by the node createLayout returns.
 */
public abstract class StripView extends lorviDex.view.View {

	protected StripView(AppContext context) {
		super(context);
	}
}
