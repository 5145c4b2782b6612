/*
 * An untitled, unframed Header, so it draws only the plain header bar.
 */
package lorviDex.header;

import lorviDex.app.AppContext;

/**
 * The header bar above a channel panel.
 */
public class ChannelHeader extends Header {

	public ChannelHeader(AppContext context) {
		super(context);
	}
}
