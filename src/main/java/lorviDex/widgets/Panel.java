/*
 * A View panel built on an AppWindow, which it keeps as ui, and which adds layout nodes as
 * children.
 */
package lorviDex.widgets;

import lorviDex.frame.AppWindow;
import lorviDex.view.View;

/**
 * A page panel made with its window, kept as ui.
 */
public class Panel extends View {

	protected final AppWindow ui;

	public Panel(AppWindow window) {
		super(window);
		this.ui = window;
	}

	public void add(lorviDex.node.LayoutNode child) {
		addChild(child);
	}
}
