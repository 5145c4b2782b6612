/*
 * Keeps the normal style's line height in a static field, so layouts read it without measuring;
 * update must run after Dimens.unit changes, or the field keeps the old unit's value.
 */
package lorviDex.fonts;

import lorviDex.font.TextStyle;

/**
 * Text measures of the normal text style, for layouts that size rows by text.
 */
public final class TextMetrics {

	/** Height of one line of normal text, in pixels. */
	public static float lineHeight = TextStyle.NORMAL.lineHeight();

	private TextMetrics() {
	}

	/** Recomputes the measures after the unit changed. */
	public static void update() {
		// The first value is taken when the class loads, at whatever the unit was then.
		lineHeight = TextStyle.NORMAL.lineHeight();
	}
}
