/*
 * The first family's names for the shared menu builders: addCommonItems adds the shared items and
 * buildLockedMenu builds the simple menu, both straight from CommonMenuItems.
 */
package lorviDex.effects;

import lorviDex.menu.Menu;

/**
 * The shared main-menu items under the names the first family's main menu uses.
 */
public class MenuItems extends lorviDex.menus.CommonMenuItems {

	public static void addCommonItems(Menu menu) {
		addSharedItems(menu);
	}

	public static void buildLockedMenu(Menu menu) {
		addSimpleMenu(menu);
	}
}
