/*
 * A Selector used as a dropdown box, built from the context alone.
 */
package lorviDex.dropdown;

import lorviDex.app.AppContext;
import lorviDex.selector.Selector;

/**
 * A selector opening its option list below a box that shows the chosen option.
 */
public class Dropdown extends Selector {

	public Dropdown(AppContext context) {
		super(context);
	}
}
