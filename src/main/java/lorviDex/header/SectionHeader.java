/*
 * A titled, unframed Header: a title row with a rule, and its children in a column below.
 */
package lorviDex.header;

import lorviDex.app.AppContext;

/**
 * A section title with the section's widgets in a column under it.
 */
public class SectionHeader extends Header {

	public SectionHeader(AppContext context, String title) {
		super(context, title, false);
	}
}
