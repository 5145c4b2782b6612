/*
 * Lays out one Tab per label side by side, with equal widths and a fixed gap between them. The ids
 * follow the label order. The constructor creates and adds the tabs, and both public arrays refer
 * to the same tab objects. Measuring adds up the preferred widths plus the gaps. Arranging divides
 * the given width evenly and caps the height. The flex value lets the group stretch horizontally
 * but not vertically.
 */
package lorviDex.tabs;

import lorviDex.app.AppContext;
import lorviDex.geom.Size;
import lorviDex.layout.Layout;
import lorviDex.selector.Selector;
import lorviDex.ui.Dimens;

/**
 * A row of tabs of equal width, one per label; each tab is a selector shown under its label
 * (items and selectors are the same tabs). It is a layout as well as a widget holding them.
 */
public class TabGroup extends Layout {

	public final Tab[] items;
	public final Selector[] selectors;

	public TabGroup(AppContext context, String[] labels) {
		super(context);
		items = new Tab[labels.length];
		for (int i = 0; i < labels.length; i++) {
			items[i] = new Tab(context, i, labels[i]);
			addChild(items[i]);
		}
		// The same array object as items, not a copy.
		selectors = items;
	}

	@Override
	protected void arrangeNodes(float x, float y, float width, float height) {
		int n = items.length;
		// With no tabs there is nothing to place, and the division below would be by zero.
		if (n == 0) {
			return;
		}
		// The width minus the gaps, split evenly: width 300, three tabs and gap 10 give w = 280 /
		// 3 ≈ 93.3, with tab i at x + i * 103.3.
		float w = (width - (n - 1) * Dimens.gap) / n;
		// Height is capped at a button plus a label, even when more is offered.
		float h = Math.min(height, Dimens.buttonHeight + Dimens.labelHeight);
		for (int i = 0; i < n; i++) {
			items[i].setBounds(x + i * (w + Dimens.gap), y, w, h);
		}
	}

	@Override
	protected void measureNodes(Size out) {
		// Gaps between the tabs only, so a group of one or zero tabs has no gap width.
		float w = Math.max(0, items.length - 1) * Dimens.gap;
		float h = 0f;
		for (Tab t : items) {
			Size p = t.getPreferredSize();
			w += p.width;
			h = Math.max(h, p.height);
		}
		out.set(w, h);
	}

	@Override
	protected float nodeFlex(boolean vertical) {
		// Takes extra horizontal space (1) but never extra vertical space (0).
		return vertical ? 0f : 1f;
	}
}
