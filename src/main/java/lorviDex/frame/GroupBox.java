/*
 * A Frame with no additions, used to outline a group of controls.
 */
package lorviDex.frame;

import lorviDex.app.AppContext;
import lorviDex.decor.Frame;

/**
 * An outlined box around a group of controls.
 */
public class GroupBox extends Frame {

	public GroupBox(AppContext context) {
		super(context);
	}
}
