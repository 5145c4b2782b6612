/*
 * Fills a titled Selector with one option per whole number, each option's value equal to its
 * label.
 */
package lorviDex.pickers;

import lorviDex.app.AppContext;
import lorviDex.selector.Selector;

/**
 * A titled selector of a whole number between min and max (both included).
 */
public class NumberDial extends Selector {

	public NumberDial(AppContext context, String title, int min, int max) {
		super(context, title);
		// With min above max, no options are added; min 2 and max 4 give 2, 3 and 4.
		for (int v = min; v <= max; v++) {
			addOption(String.valueOf(v), v);
		}
	}
}
