/*
 * Describes a home-screen page as a name, an overview flag and a fixed array of channels, and
 * builds the standard page list for a console. build filters out hidden channels once, makes one
 * overview page of all the rest, then splits each channel kind into consecutive pages of at most
 * the given size.
 */
package lorviDex.layers;

import java.util.ArrayList;
import java.util.List;

import lorviDex.context.AppContext;

/**
 * One page of the home screen: a named group of channels, or the overview of all of them.
 */
public class Layer {

	private final String name;
	private final boolean overview;
	private final AppContext[] channels;

	public Layer(String name, boolean overview, AppContext[] channels) {
		this.name = name;
		this.overview = overview;
		this.channels = channels;
	}

	public String getName() {
		return name;
	}

	public boolean isOverview() {
		return overview;
	}

	public int getItemCount() {
		return channels.length;
	}

	public AppContext getItem(int i) {
		return channels[i];
	}

	/**
	 * The layers of a console: the overview, then each kind of channel in pages of at most
	 * perLayer channels ("Inputs 1-8", "Inputs 9-16", "Buses" ...). Hidden channels are left out.
	 */
	public static List<Layer> build(AppContext[] all, int perLayer) {
		// Clamping to at least 1 keeps the paging loop advancing even when given zero or a
		// negative size.
		int per = Math.max(1, perLayer);
		List<Layer> layers = new ArrayList<>();
		List<AppContext> shown = new ArrayList<>();
		for (AppContext c : all) {
			if (!c.isHidden()) {
				shown.add(c);
			}
		}
		layers.add(new Layer("Overview", true, shown.toArray(new AppContext[0])));
		// Pages follow the enum's declaration order, and a kind with no shown channels produces no
		// page at all.
		for (AppContext.Kind kind : AppContext.Kind.values()) {
			List<AppContext> group = new ArrayList<>();
			for (AppContext c : shown) {
				if (c.kind == kind) {
					group.add(c);
				}
			}
			for (int start = 0; start < group.size(); start += per) {
				int end = Math.min(group.size(), start + per);
				String name = kindName(kind);
				// The range suffix appears only when a kind needs more than one page: 20 inputs at
				// 8 per page give Inputs 1-8, 9-16 and 17-20.
				if (group.size() > per) {
					name += " " + (start + 1) + "-" + end;
				}
				layers.add(new Layer(name, false, group.subList(start, end).toArray(new AppContext[0])));
			}
		}
		return layers;
	}

	private static String kindName(AppContext.Kind kind) {
		switch (kind) {
			case INPUT:
				return "Inputs";
			case AUX:
				return "Aux In";
			case RETURN:
				return "FX Returns";
			case BUS:
				return "Buses";
			case MATRIX:
				return "Matrix";
			case MAIN:
				return "Main";
			// Every kind not matched above falls through to the name DCA.
			default:
				return "DCA";
		}
	}
}
