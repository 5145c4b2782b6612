/*
 * Adds a Home item with id 3, icon 1 and mode 0 at the end of a menu.
 */
package lorviDex.menu;

/**
 * The main-menu entry that returns to the home screen (id 3).
 */
public class StandardMenuItems extends lorviDex.menus.CommonMenuItems {

	public static void append(Menu menu) {
		menu.addItem(3, "Home", 1, 0);
	}
}
