/*
 * Static helpers add the shared page-menu items with fixed ids, labels and modes, so every page
 * adds them alike. addStandardItems adds slot navigation, the sidebar toggle and full screen, in
 * that order.
 */
package lorviDex.menu;

/**
 * The menu object the window fills through the pages, and the items several page menus share.
 * The ids are the ones the pages' onMenuItem/handleKey answer: 1 paste, 3 sidebar, 4 full
 * screen (window), 11/12 next/previous slot, 17 reset or edit, 18 part A/B, 47 copy (part).
 */
public class MenuItems extends MenuBuilder {

	public static void addCopy(Menu menu) {
		// Copy and Copy part share id 47.
		menu.addItem(47, "Copy", -1, 2);
	}

	public static void addPaste(Menu menu) {
		menu.addItem(1, "Paste", -1, 2);
	}

	public static void addSlotNavigation(Menu menu) {
		menu.addItem(11, "Next slot", -1, 2);
		menu.addItem(12, "Previous slot", -1, 2);
	}

	public static void addSidebarToggle(Menu menu) {
		menu.addItem(3, "Sidebar", -1, 2);
	}

	public static void addLayoutItems(Menu menu) {
		menu.addItem(4, "Full screen", -1, 2);
	}

	public static void addStandardItems(Menu menu) {
		addSlotNavigation(menu);
		addSidebarToggle(menu);
		addLayoutItems(menu);
	}

	public static void addReset(Menu menu) {
		// Reset and Edit share id 17, so the page's handler alone decides what 17 does.
		menu.addItem(17, "Reset", 5, 0);
	}

	public static void addEditItems(Menu menu) {
		menu.addItem(17, "Edit", 5, 0);
	}

	public static void addPartToggle(Menu menu) {
		menu.addItem(18, "Part A/B", -1, 0);
	}

	public static void addCopyPart(Menu menu) {
		menu.addItem(47, "Copy part", -1, 2);
	}
}
