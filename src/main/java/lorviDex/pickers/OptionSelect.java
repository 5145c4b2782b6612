/*
 * Adds nothing to Selector beyond its own type; the code that creates it fills the options.
 */
package lorviDex.pickers;

import lorviDex.app.AppContext;
import lorviDex.selector.Selector;

/**
 * A selector for one entry of a list, e.g. the scene a cue loads.
 */
public class OptionSelect extends Selector {

	public OptionSelect(AppContext context) {
		super(context);
	}
}
