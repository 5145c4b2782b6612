/*
 * ScreenHost under another name; its constructor only hands the navigator and code up to
 * ScreenHost.
 */
package lorviDex.gui;

import lorviDex.navigation.Navigator;

/**
 * The window as the UI context of the slot screens' views.
 */
public abstract class GuiHost extends lorviDex.host.ScreenHost {

	protected GuiHost(Navigator navigator, int code) {
		super(navigator, code);
	}
}
