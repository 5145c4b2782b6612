/*
 * Base of the main menu page, always built under code 6, which keeps the window's view as strings
 * and passes disconnect on to the host.
 */
package lorviDex.effects;

import lorviDex.frame.ScreenHost;
import lorviDex.navigation.Navigator;

/**
 * Base of the main menu (page 6): the window builds its menu with buildMenu and hands it the
 * picked id. strings finds the pages the items open.
 */
public abstract class MenuScreen extends lorviDex.screen.Screen {

	public ScreenHost strings;

	protected MenuScreen(Navigator navigator) {
		super(navigator, 6);
		// Runs after the base constructor, so strings holds whatever view is by then.
		strings = view;
	}

	/** Closes the console link and returns to the connect screen. */
	public void disconnect() {
		host.disconnect();
	}
}
