/*
 * Collects entries in the order they are added; MenuPopup later reads that order to list their
 * labels and to map a picked row back to its entry. Each submenu is its own MenuItems, filled
 * through the object addSubmenu returns, so menus can nest.
 */
package lorviDex.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu being filled by a page or the main menu: items (id, label, icon, mode) and submenus, in
 * the order added. A chosen item is reported by its id (see MenuPopup). Mode 2 marks a secondary
 * item, drawn plainer than the mode 0 items.
 */
public class Menu {

	/** One entry: an item, or a submenu when submenu is set (its id is then -1). */
	public static final class Entry {
		public final int id;
		public final String label;
		public final int icon;
		public final int mode;
		public final MenuItems submenu;

		Entry(int id, String label, int icon, int mode, MenuItems submenu) {
			this.id = id;
			this.label = label;
			this.icon = icon;
			this.mode = mode;
			this.submenu = submenu;
		}
	}

	/**
	 * Package-private so MenuPopup can index it by the picked row; this order is the order shown.
	 */
	final List<Entry> entries = new ArrayList<>();

	public void addItem(int id, String label, int icon, int mode) {
		entries.add(new Entry(id, label, icon, mode, null));
	}

	/**
	 * Alias of addItem; both fill the same list.
	 */
	public void add(int id, String label, int icon, int mode) {
		addItem(id, label, icon, mode);
	}

	public MenuItems addSubmenu(String label, int icon) {
		MenuItems submenu = new MenuItems();
		// Submenus always get id -1 and mode 0; MenuPopup tells them apart by the submenu field,
		// not by the id.
		entries.add(new Entry(-1, label, icon, 0, submenu));
		return submenu;
	}

	/**
	 * Alias of addSubmenu.
	 */
	public MenuItems addSubMenu(String label, int icon) {
		return addSubmenu(label, icon);
	}

	/** True when no entry (item or submenu) was added. */
	public boolean isEmpty() {
		return entries.isEmpty();
	}
}
