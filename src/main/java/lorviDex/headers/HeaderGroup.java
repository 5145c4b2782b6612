/*
 * A titled, unframed Header, like SectionHeader in another package: title row, rule, children
 * below.
 */
package lorviDex.headers;

import lorviDex.app.AppContext;
import lorviDex.header.Header;

/**
 * A group title with the group's widgets in a column under it.
 */
public class HeaderGroup extends Header {

	public HeaderGroup(AppContext context, String title) {
		super(context, title, false);
	}
}
