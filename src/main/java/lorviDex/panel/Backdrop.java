/*
 * Background subclass that only passes the application context on to its parent.
 */
package lorviDex.panel;

import lorviDex.app.AppContext;
import lorviDex.decor.Background;

/**
 * The filled panel behind a group of controls.
 */
public class Backdrop extends Background {

	public Backdrop(AppContext context) {
		super(context);
	}
}
