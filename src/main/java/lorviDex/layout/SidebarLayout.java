/*
 * setSide forwards to DockLayout's setStart, so the side node takes the start edge.
 */
package lorviDex.layout;

import lorviDex.node.LayoutNode;

/**
 * A side column at the start and the centre taking the rest of the width.
 */
public class SidebarLayout extends DockLayout {

	public SidebarLayout(float gap) {
		super(gap);
	}

	public void setSide(LayoutNode side) {
		setStart(side);
	}
}
