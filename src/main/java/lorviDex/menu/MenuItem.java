/*
 * Keys a route menu entry by the console's source id, and lets a channel target complete the shown
 * text.
 */
package lorviDex.menu;

import lorviDex.context.AppContext;
import lorviDex.source.SourceItem;

/**
 * An entry of a route menu: the id the console knows the source by, its label and, for a source
 * that is a channel (a bus, a direct out), that channel as target. A label that is empty or ends
 * in a space ("DirOut ") is a prefix of the target's name; any other label is shown as it is.
 */
public class MenuItem extends SourceItem {

	public final int id;
	public AppContext target;

	public MenuItem(int id, String label) {
		super(id, label);
		this.id = id;
	}

	/** The text shown for the entry. */
	public String getText() {
		// The target is appended only when set and the label is empty or ends in a space; e.g.
		// "DirOut " with a target that prints as "Ch 3" shows "DirOut Ch 3". Without a target the
		// label shows as it is.
		return target == null || !(label.isEmpty() || label.endsWith(" ")) ? label : label + target;
	}

	@Override
	public String toString() {
		return getText();
	}
}
