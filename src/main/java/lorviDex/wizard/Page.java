/*
 * A wizard step page whose layout is only the abstract onLayout, so View's own layout does not run
 * unless onLayout calls it.
 */
package lorviDex.wizard;

import lorviDex.app.AppContext;
import lorviDex.ui.Widget;

/**
 * The page of one wizard step: it adds its controls and places them in onLayout, within its
 * bounds (left, top, width, height).
 */
public abstract class Page extends lorviDex.view.View {

	protected Page(AppContext context) {
		super(context);
	}

	public void add(Widget child) {
		addChild(child);
	}

	@Override
	public void layout() {
		onLayout();
	}

	public abstract void onLayout();
}
