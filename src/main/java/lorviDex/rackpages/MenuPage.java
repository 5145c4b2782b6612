/*
 * Gives screen subclasses a public display handle on the view the superclass set up.
 */
package lorviDex.rackpages;

import lorviDex.frame.ScreenHost;
import lorviDex.navigation.PageHost;

/**
 * Base of the FX rack menu page: its menu items are answered by handleKey.
 */
public abstract class MenuPage extends lorviDex.screen.Screen {

	public ScreenHost display;

	protected MenuPage(PageHost host) {
		super(host, 0);
		// display takes the reference view holds at construction; a later change to view is not
		// followed.
		display = view;
	}
}
