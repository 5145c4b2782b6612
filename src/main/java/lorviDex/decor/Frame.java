/*
 * A Background fixed to the outline look.
 */
package lorviDex.decor;

import lorviDex.app.AppContext;

/**
 * An outlined rounded box drawn around other widgets.
 */
public class Frame extends Background {

	public Frame(AppContext context) {
		super(context, OUTLINE);
	}
}
