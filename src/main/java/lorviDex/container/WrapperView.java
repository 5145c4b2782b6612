/*
 * Wraps a single child: the constructor adds it, layout gives it the wrapper's full bounds, and
 * setVisible passes visibility on after updating the wrapper.
 */
package lorviDex.container;

import lorviDex.gui.Gui;
import lorviDex.view.View;

/**
 * A view around one child view: the child fills the wrapper's bounds, shows and hides with it,
 * and is drawn and takes input as its only child.
 */
public class WrapperView<T extends View> extends View {

	protected final T child;

	public WrapperView(Gui gui, T child) {
		super(gui);
		this.child = child;
		addChild(child);
	}

	@Override
	public void layout() {
		child.setBounds(x, y, width, height);
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		child.setVisible(visible);
	}
}
