/*
 * Builds channel groups in two stages: getGroups turns each non-overview layer of the console into
 * a Group of channel indices, and build cuts groups into rows no longer than a column count,
 * naming a split row by its 1-based range.
 */
package lorviDex.selection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorviDex.layers.Layer;
import lorviDex.processor.ProcessorContext;

/**
 * Groups of a console's channels: by kind as the home screen names its layers (getGroups), and
 * split into rows of so many channels ("Inputs 9-16", build).
 */
public class GroupBuilder {

	private final ProcessorContext<?> console;

	/**
	 * Leaves the console null, so getGroups, which reads console.channels, needs the other
	 * constructor.
	 */
	public GroupBuilder() {
		this(null);
	}

	public GroupBuilder(ProcessorContext<?> console) {
		this.console = console;
	}

	/** The console's shown channels by kind. */
	public List<Group> getGroups() {
		List<Group> groups = new ArrayList<>();
		for (Layer layer : Layer.build(console.channels, Integer.MAX_VALUE)) {
			int[] members = new int[layer.getItemCount()];
			for (int i = 0; i < members.length; i++) {
				members[i] = layer.getItem(i).index;
			}
			if (!layer.isOverview()) {
				groups.add(new Group(layer.getName(), members));
			}
		}
		return groups;
	}

	public List<Group> build(List<Group> groups, int columns) {
		// A column count of 0 or less is treated as 1.
		int per = Math.max(1, columns);
		List<Group> rows = new ArrayList<>();
		for (Group g : groups) {
			for (int start = 0; start < g.members.length; start += per) {
				int end = Math.min(g.members.length, start + per);
				// Example: 20 members and columns 8 give "Inputs 1-8", "Inputs 9-16" and "Inputs
				// 17-20"; a group of exactly 8 keeps its plain name, and an empty group yields no
				// row.
				String name = g.members.length > per ? g.name + " " + (start + 1) + "-" + end : g.name;
				rows.add(new Group(name, Arrays.copyOfRange(g.members, start, end)));
			}
		}
		return rows;
	}
}
