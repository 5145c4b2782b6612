/*
 * A plain mutable tree for menus. create builds a node and add appends a child and returns the
 * parent, so a group and its entries can be built in one chained expression. Only label and the
 * children list are fixed; key, idKey and mode are set after construction.
 */
package lorviDex.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a tree menu: a label, the key of the page it opens (null for a group) and its
 * children. mode 1 marks an entry listed in the first rank.
 */
public class MenuNode {

	public final String label;
	public String key;
	/** Name under which a group is kept (groups have no key). */
	public String idKey;
	public int mode;
	public final List<MenuNode> children = new ArrayList<>();

	public MenuNode(String label) {
		this.label = label;
	}

	public static MenuNode create(String label) {
		return new MenuNode(label);
	}

	/** Adds a child and returns this node, so that children can be chained. */
	public MenuNode add(MenuNode child) {
		children.add(child);
		return this;
	}
}
