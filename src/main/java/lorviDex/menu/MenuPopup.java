/*
 * Turns a Menu into a list dialog. Labels are built once, from the entries at construction, and a
 * picked row's index is used directly as the entry index. A submenu opens as a new popup at the
 * same anchor with the same listener, so a pick at any depth reports to the first caller.
 */
package lorviDex.menu;

import lorviDex.app.AppContext;
import lorviDex.dialogs.ListDialog;
import lorviDex.ui.ClickListener;

/**
 * Shows a menu as a list over the page: picking an item closes it and reports the item's id to
 * the listener; picking a submenu opens the submenu in its place.
 */
public class MenuPopup extends ListDialog {

	private final Menu menu;
	private final ClickListener listener;

	public MenuPopup(AppContext context, String title, Menu menu, ClickListener listener) {
		super(context, title, labels(menu), null);
		this.menu = menu;
		this.listener = listener;
	}

	private static String[] labels(Menu menu) {
		String[] labels = new String[menu.entries.size()];
		for (int i = 0; i < labels.length; i++) {
			Menu.Entry e = menu.entries.get(i);
			// Submenu rows get a trailing "  >" marker.
			labels[i] = e.submenu != null ? e.label + "  >" : e.label;
		}
		return labels;
	}

	/** Opens the menu with its top-left corner at x, y (kept inside the window). */
	public void showAt(float x, float y) {
		anchorX = x;
		anchorY = y;
		show();
	}

	@Override
	public void show() {
		// An empty menu never opens.
		if (!menu.isEmpty()) {
			super.show();
		}
	}

	@Override
	protected void onItem(int index) {
		Menu.Entry e = menu.entries.get(index);
		if (e.submenu != null) {
			MenuPopup sub = new MenuPopup(context, e.label, e.submenu, listener);
			sub.anchorX = anchorX;
			sub.anchorY = anchorY;
			sub.show();
		} else if (listener != null) {
			listener.onClick(e.id);
		}
	}
}
