/*
 * Keeps a mutable item list alongside one chosen index, -1 meaning none; select stores any index
 * without checking it against the list.
 */
package lorviDex.selection;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items of which at most one is chosen (its index in the list, or none).
 */
public class Selection {

	protected final List<SelectionItem> items = new ArrayList<>();
	private int selected = -1;

	public List<SelectionItem> items() {
		return items;
	}

	public boolean isPresent() {
		return selected >= 0;
	}

	public int getIndex() {
		return selected;
	}

	public void select(int index) {
		selected = index;
	}
}
