/*
 * A Separator that draws the thin line between rows or columns, with nothing added.
 */
package lorviDex.divider;

import lorviDex.app.AppContext;
import lorviDex.decor.Separator;

/**
 * A thin line dividing a row or a column.
 */
public class Divider extends Separator {

	public Divider(AppContext context) {
		super(context);
	}
}
