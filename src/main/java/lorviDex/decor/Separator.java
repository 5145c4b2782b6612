/*
 * A Background fixed to the LINE kind at construction; it adds no behaviour of its own.
 */
package lorviDex.decor;

import lorviDex.app.AppContext;

/**
 * A thin line dividing a row or a column, drawn through the middle along its longer side.
 */
public class Separator extends Background {

	public Separator(AppContext context) {
		super(context, LINE);
	}
}
