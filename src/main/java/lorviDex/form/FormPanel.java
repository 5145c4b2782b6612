/*
 * A view whose layout node is whatever buildContent returns; the base buildContent returns null.
 */
package lorviDex.form;

import lorviDex.component.Component;
import lorviDex.node.LayoutNode;
import lorviDex.screen.Screen;
import lorviDex.view.View;

/**
 * A form of labelled fields laid out by the node buildContent returns.
 */
public class FormPanel extends View {

	public FormPanel(Screen screen) {
		super(screen);
	}

	public Component buildContent() {
		return null;
	}

	@Override
	public LayoutNode createLayout() {
		return buildContent();
	}

	/** Places the form on the area from left,top to right,bottom. */
	public void layout(float left, float top, float right, float bottom) {
		// Edges become a size: 10, 20, 110, 70 places a 100 by 50 form at 10, 20.
		setBounds(left, top, right - left, bottom - top);
	}
}
