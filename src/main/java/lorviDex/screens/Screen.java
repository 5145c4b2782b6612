/*
 * Adds two more public names, display and ui, for the inherited view the parent already exposes as
 * host, machine and screens. Both are set once in the constructor.
 */
package lorviDex.screens;

import lorviDex.frame.ScreenHost;
import lorviDex.navigation.Navigator;

/**
 * Base of the show-control, security and FX preset pages; they reach the window as display
 * and as ui.
 */
public abstract class Screen extends lorviDex.screen.Screen {

	public ScreenHost display;
	public ScreenHost ui;

	protected Screen(Navigator navigator, int code) {
		super(navigator, code);
		display = view;
		ui = view;
	}
}
