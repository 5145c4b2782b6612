/*
 * A Background fixed to the underline look, drawn in the theme accent.
 */
package lorviDex.decor;

import lorviDex.app.AppContext;

/**
 * The line under a section title, drawn along the bottom edge.
 */
public class HeaderLine extends Background {

	public HeaderLine(AppContext context) {
		super(context, UNDERLINE);
	}
}
