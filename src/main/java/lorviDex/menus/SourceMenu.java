/*
 * Builds a one-group tree from the host's screen catalogue, keying each entry by its page code as
 * text. toId turns a picked key back into that code. The menu applies to every source.
 */
package lorviDex.menus;

import lorviDex.catalog.ScreenEntry;
import lorviDex.session.Session;
import lorviDex.sources.Source;
import lorviDex.tree.MenuNode;

/**
 * The "open" tree menu: one group listing the session's screen catalogue. Console types add
 * their own entries to the first group.
 */
public class SourceMenu extends lorviDex.menutree.MenuView {

	public SourceMenu(Session session) {
		super(session);
	}

	@Override
	public MenuNode buildTree() {
		MenuNode root = MenuNode.create("");
		MenuNode display = MenuNode.create("Display");
		display.mode = 1;
		for (ScreenEntry entry : window.getItems()) {
			MenuNode node = MenuNode.create(entry.title);
			node.key = String.valueOf(entry.code);
			display.add(node);
		}
		return root.add(display);
	}

	/** The catalogue keys are the page codes themselves. */
	@Override
	public int toId(String key) {
		try {
			// A key that is not a number, e.g. "abc", gives -1.
			return Integer.parseInt(key);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	@Override
	public boolean matches(Source source) {
		return true;
	}
}
