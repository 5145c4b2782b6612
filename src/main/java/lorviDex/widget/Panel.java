/*
 * A View page panel whose layout always goes through layoutChildren, which runs View's own layout,
 * so a subclass can replace the layout by overriding layoutChildren alone.
 */
package lorviDex.widget;

import lorviDex.node.LayoutNode;
import lorviDex.screen.Screen;
import lorviDex.view.View;

/**
 * A page panel that lays out in layoutChildren (by default the node createLayout returns).
 */
public class Panel extends View {

	public Panel(Screen host) {
		super(host);
	}

	public void add(LayoutNode child) {
		addChild(child);
	}

	@Override
	public void layout() {
		layoutChildren();
	}

	public void layoutChildren() {
		super.layout();
	}
}
