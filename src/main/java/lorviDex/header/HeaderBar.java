/*
 * An untitled, unframed Header that draws only the plain header bar.
 */
package lorviDex.header;

import lorviDex.app.AppContext;

/**
 * The header bar above a strip.
 */
public class HeaderBar extends Header {

	public HeaderBar(AppContext context) {
		super(context);
	}
}
