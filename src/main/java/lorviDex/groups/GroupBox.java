/*
 * Wraps Header as a framed, titled group; add appends a widget as a child, so it joins the column
 * under the title.
 */
package lorviDex.groups;

import lorviDex.app.AppContext;
import lorviDex.header.Header;
import lorviDex.ui.Widget;

/**
 * A framed, titled box with its widgets in a column under the title.
 */
public class GroupBox extends Header {

	public GroupBox(AppContext context, String title) {
		super(context, title, true);
	}

	public void add(Widget child) {
		addChild(child);
	}
}
