/*
 * Keeps label groups in the order added and treats all their items as one flat sequence for
 * counting and indexed lookup.
 */
package lorviDex.labels;

import java.util.ArrayList;
import java.util.List;

/**
 * The labels of a matrix side, in groups, in the order they are shown.
 */
public class LabelSet {

	public final List<LabelGroup> groups = new ArrayList<>();

	public void addGroup(LabelGroup group) {
		groups.add(group);
	}

	/** Number of labels over all groups. */
	public int size() {
		int n = 0;
		for (LabelGroup g : groups) {
			n += g.items.size();
		}
		return n;
	}

	/** Number of labels over all groups (size). */
	public int count() {
		return size();
	}

	/** The label at a position counted over all groups, or null past the end. */
	public LabelItem get(int index) {
		// Subtracts each group's size until the index falls inside a group: with groups of 3 and
		// 2, index 4 becomes item 1 of the second group.
		for (LabelGroup g : groups) {
			if (index < g.items.size()) {
				return g.items.get(index);
			}
			index -= g.items.size();
		}
		return null;
	}
}
