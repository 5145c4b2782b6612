/*
 * Adds each strip as a child of the list and places it in one grid, whose node becomes the content
 * the list returns as its layout.
 */
package lorviDex.generator;

import lorviDex.layout.GridLayout;
import lorviDex.layout.Layout;
import lorviDex.ui.Dimens;
import lorviDex.ui.Widget;

/**
 * Fills a status list with its strips, side by side in equal cells.
 */
public final class StatusListBuilder {

	private final OscillatorPanel.StatusList list;
	private final Widget[] strips;

	public StatusListBuilder(OscillatorPanel.StatusList list, Widget[] strips) {
		this.list = list;
		this.strips = strips;
	}

	public void build() {
		// At least one cell, so an empty strip array gives a one-cell grid instead of zero cells.
		Layout row = new GridLayout(Math.max(1, strips.length), Dimens.gap);
		for (Widget s : strips) {
			list.addChild(s);
			row.add(s);
		}
		list.content = row.build();
	}
}
