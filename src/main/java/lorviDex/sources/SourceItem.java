/*
 * A menu item with an id and a label; it adds nothing to MenuItem.
 */
package lorviDex.sources;

import lorviDex.menu.MenuItem;

/**
 * An entry of a source tree (the user routing sources): id and label.
 */
public class SourceItem extends MenuItem {

	public SourceItem(int id, String label) {
		super(id, label);
	}
}
