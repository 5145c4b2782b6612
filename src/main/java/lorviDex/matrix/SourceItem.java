/*
 * Supplies a matrix row's name text and zero colour numbers, which RouteMatrix draws as no mark
 * and the theme's text colour. getText turns a missing name observable or a null name into an
 * empty string.
 */
package lorviDex.matrix;

import lorviDex.observable.Observable;

/**
 * A row of a route matrix: the name shown at its start (read when drawn).
 */
public class SourceItem {

	public final Observable<String> name;

	public SourceItem(Observable<String> name) {
		this.name = name;
	}

	/** The colour number of the row's mark (0: none; see items.SourceItemView). */
	public int getColor() {
		return 0;
	}

	/** The colour number of the row's text (0: the theme's). */
	public int getTextColor() {
		return 0;
	}

	public String getText() {
		String n = name == null ? null : name.get();
		return n == null ? "" : n;
	}
}
