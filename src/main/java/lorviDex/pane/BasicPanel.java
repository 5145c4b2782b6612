/*
 * View that keeps the screen it was built with as ui and lets callers add layout nodes as its
 * children.
 */
package lorviDex.pane;

import lorviDex.node.LayoutNode;
import lorviDex.screen.Screen;
import lorviDex.view.View;

/**
 * A page panel made with its screen, kept as ui.
 */
public class BasicPanel extends View {

	protected final Screen ui;

	public BasicPanel(Screen screen) {
		super(screen);
		this.ui = screen;
	}

	public void add(LayoutNode child) {
		addChild(child);
	}
}
