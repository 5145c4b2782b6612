/*
 * Window base for the preset and security pages; it passes navigator and code straight to GuiHost.
 */
package lorviDex.display;

import lorviDex.navigation.Navigator;

/**
 * The window as the display of the preset and security pages.
 */
public abstract class Display extends lorviDex.gui.GuiHost {

	protected Display(Navigator navigator, int code) {
		super(navigator, code);
	}
}
