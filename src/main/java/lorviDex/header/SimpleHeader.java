/*
 * An untitled, unframed Header showing just the plain header bar.
 */
package lorviDex.header;

import lorviDex.app.AppContext;

/**
 * A plain header bar above a panel.
 */
public class SimpleHeader extends Header {

	public SimpleHeader(AppContext context) {
		super(context);
	}
}
