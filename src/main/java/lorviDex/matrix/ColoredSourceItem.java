/*
 * Gives a matrix row fixed mark and text colour numbers in place of the zero defaults of
 * SourceItem; RouteMatrix uses a number only when it is above 0 and below
 * SourceItemView.MARKS.length.
 */
package lorviDex.matrix;

import lorviDex.observable.Observable;

/**
 * A route matrix row with a colour mark (a colour number, see items.SourceItemView) and a text
 * colour number (0: the theme's).
 */
public class ColoredSourceItem extends SourceItem {

	private final int color;
	private final int textColor;

	public ColoredSourceItem(Observable<String> name, int color, int textColor) {
		super(name);
		this.color = color;
		this.textColor = textColor;
	}

	@Override
	public int getColor() {
		return color;
	}

	@Override
	public int getTextColor() {
		return textColor;
	}
}
