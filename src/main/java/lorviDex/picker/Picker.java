/*
 * Adds no code to Selector; it only gives the picker its own type and passes the context through.
 */
package lorviDex.picker;

import lorviDex.app.AppContext;
import lorviDex.selector.Selector;

/**
 * A selector filled with item texts or item widgets.
 */
public class Picker extends Selector {

	public Picker(AppContext context) {
		super(context);
	}
}
