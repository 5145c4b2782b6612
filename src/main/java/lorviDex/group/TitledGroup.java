/*
 * Only passes the title to Header, with true as its last argument.
 */
package lorviDex.group;

import lorviDex.app.AppContext;
import lorviDex.header.Header;

/**
 * A framed, titled box with its widgets in a column under the title.
 */
public class TitledGroup extends Header {

	public TitledGroup(AppContext context, String title) {
		super(context, title, true);
	}
}
