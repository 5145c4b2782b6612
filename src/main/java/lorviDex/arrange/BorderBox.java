/*
 * A DockLayout under its own name, passing the gap between nodes through.
 */
package lorviDex.arrange;

import lorviDex.layout.DockLayout;

/**
 * Nodes docked to the edges around a centre that takes the rest (see layout.DockLayout).
 */
public class BorderBox extends DockLayout {

	public BorderBox(float gap) {
		super(gap);
	}
}
