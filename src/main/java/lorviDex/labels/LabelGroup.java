/*
 * Holds a titled, coloured group whose label list starts empty and is filled by adding to items
 * directly.
 */
package lorviDex.labels;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels shown under one group title; color is the group's colour index (0: the default).
 */
public class LabelGroup {

	public final String title;
	public final int color;
	public final List<LabelItem> items = new ArrayList<>();

	public LabelGroup(String title, int color) {
		this.title = title;
		this.color = color;
	}
}
