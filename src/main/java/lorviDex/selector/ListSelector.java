/*
 * Adds nothing but constructors, passing the context and optional name straight to
 * lorviDex.routing.SourceSelector.
 */
package lorviDex.selector;

import lorviDex.app.AppContext;

/**
 * A selector with a name, shown above the chosen option; subclasses react to a new index in
 * onIndexChanged.
 */
public class ListSelector extends lorviDex.routing.SourceSelector {

	public ListSelector(AppContext context) {
		super(context);
	}

	public ListSelector(AppContext context, String name) {
		super(context, name);
	}
}
