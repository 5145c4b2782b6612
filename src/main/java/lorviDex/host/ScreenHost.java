/*
 * A Screen whose constructor only forwards the navigator and code; other window classes extend it
 * under other names.
 */
package lorviDex.host;

import lorviDex.navigation.Navigator;

/**
 * The window in its role as the UI context of page contents (the window classes below it are
 * the same window under the names other pages use).
 */
public abstract class ScreenHost extends lorviDex.screen.Screen {

	protected ScreenHost(Navigator navigator, int code) {
		super(navigator, code);
	}
}
