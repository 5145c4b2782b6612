/*
 * Keeps the host's view as a ScreenHost in screen, so subclasses can reach the pages their items
 * open.
 */
package lorviDex.menus;

import lorviDex.frame.ScreenHost;

/**
 * The main menu base of the second console family; screen finds the pages the items open.
 */
public abstract class MenuController extends lorviDex.effects.MenuScreen {

	public ScreenHost screen;

	protected MenuController(lorviDex.host.Screen screen) {
		super(screen);
		this.screen = view;
	}
}
