/*
 * A View for the display dialect that keeps its display as a field.
 */
package lorviDex.views;

import lorviDex.display.Display;
import lorviDex.view.View;

/**
 * A view group of the display dialect: it keeps its display under the name theme (the program
 * theme stays reachable as View.theme).
 */
public class ViewGroup extends View {

	/**
	 * Hides the static View.theme inside subclasses; View.theme still reaches the shared theme.
	 */
	protected final Display theme;

	public ViewGroup(Display display) {
		super(display);
		this.theme = display;
	}
}
