/*
 * Only adds a titled constructor; Selector.bind fills in options from the source's scale when none
 * were set.
 */
package lorviDex.selectors;

import lorviDex.app.AppContext;
import lorviDex.selector.Selector;

/**
 * A titled selector whose options are named by the bound value's scale.
 */
public class OptionSelector extends Selector {

	public OptionSelector(AppContext context, String title) {
		super(context, title);
	}
}
