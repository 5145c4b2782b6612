/*
 * Screen base that only forwards the navigator and the page code to its parent constructor.
 */
package lorviDex.pages;

import lorviDex.navigation.Navigator;

/**
 * Base of the output routing pages of the second console family (host and controller.device
 * are the window and the connected console).
 */
public abstract class PageScreen extends lorviDex.screen.Screen {

	protected PageScreen(Navigator navigator, int code) {
		super(navigator, code);
	}
}
