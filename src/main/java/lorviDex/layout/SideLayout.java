/*
 * addSide forwards to DockLayout's addEnd, so each side node is docked at the end edge.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * The main node and side columns after it at the end, the main node taking the rest of the width.
 */
public class SideLayout extends DockLayout {

	public SideLayout(float gap) {
		super(gap);
	}

	public void addSide(LayoutNode side) {
		addEnd(side);
	}
}
