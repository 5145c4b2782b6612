/*
 * A Selector subclass that adds nothing; all of its behaviour is inherited.
 */
package lorviDex.choice;

import lorviDex.app.AppContext;
import lorviDex.selector.Selector;

/**
 * A selector whose options are named by the bound value's scale.
 */
public class ChoiceBox extends Selector {

	public ChoiceBox(AppContext context) {
		super(context);
	}
}
