/*
 * Creates one Selector per title as children and lays them out side by side, all of equal width,
 * with a fixed gap between neighbours.
 */
package lorviDex.selector;

import lorviDex.app.AppContext;
import lorviDex.geom.Size;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * A row of titled selectors of equal width, one per title.
 */
public class SelectorGroup extends View {

	public final Selector[] selectors;

	public SelectorGroup(AppContext context, String[] titles) {
		super(context);
		selectors = new Selector[titles.length];
		for (int i = 0; i < titles.length; i++) {
			selectors[i] = new Selector(context, titles[i]);
			addChild(selectors[i]);
		}
	}

	@Override
	public Size preferredSize() {
		float w = 0f;
		float h = 0f;
		for (Selector s : selectors) {
			Size p = s.getPreferredSize();
			w += p.width;
			h = Math.max(h, p.height);
		}
		// n selectors have n - 1 gaps, so a row of zero or one selectors adds no gap.
		w += Math.max(0, selectors.length - 1) * Dimens.gap;
		return new Size(preferredSize.width > 0 ? preferredSize.width : w,
				preferredSize.height > 0 ? preferredSize.height : h);
	}

	@Override
	public void layout() {
		int n = selectors.length;
		if (n == 0) {
			return;
		}
		// Example: width 300, 3 selectors and gap 10 give a width of 93.3 each, at x offsets 0,
		// 103.3 and 206.7; the height is capped at one button plus a title line.
		float w = (width - (n - 1) * Dimens.gap) / n;
		float h = Math.min(height, Dimens.buttonHeight + Dimens.labelHeight);
		for (int i = 0; i < n; i++) {
			selectors[i].setBounds(x + i * (w + Dimens.gap), y, w, h);
		}
	}
}
