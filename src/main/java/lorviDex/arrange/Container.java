/*
 * Base of the line and grid layouts: passes the direction and gap to LinearLayout with its second
 * flag false.
 */
package lorviDex.arrange;

import lorviDex.layout.LinearLayout;

/**
 * A line or grid of nodes (see layout.LinearLayout).
 */
public abstract class Container extends LinearLayout {

	protected Container(boolean vertical, float gap) {
		super(vertical, false, gap);
	}
}
