/*
 * Describes a text look by size in layout units and by weight. It builds the matching SansSerif
 * font on demand, caches it until Dimens.unit changes, and measures text through one shared font
 * render context.
 */
package lorviDex.font;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;

import lorviDex.ui.Dimens;

/**
 * A text look: size (in layout units) and weight. Fonts are the logical "SansSerif" family, so
 * any installed sans font serves.
 */
public class TextStyle {

	public static final TextStyle NORMAL = new TextStyle(9f, false);
	public static final TextStyle HEADER = new TextStyle(10f, true);
	public static final TextStyle BUTTON = new TextStyle(9f, true);
	public static final TextStyle SMALL = new TextStyle(7.5f, false);

	/**
	 * Identity transform with antialiasing and fractional metrics, so measures do not depend on
	 * any screen's scale.
	 */
	private static final FontRenderContext FRC = new FontRenderContext(new AffineTransform(), true, true);

	/** Size in units of Dimens.unit. */
	public final float size;
	public final boolean bold;
	private Font font;
	private float fontUnit;

	public TextStyle(float size, boolean bold) {
		this.size = size;
		this.bold = bold;
	}

	/** The font at this style's size, in pixels. */
	public Font getFont() {
		// Rebuilt when the unit has changed since the last call: NORMAL at unit 2 gives an 18 px
		// font.
		if (font == null || fontUnit != Dimens.unit) {
			fontUnit = Dimens.unit;
			font = getFont(size * Dimens.unit);
		}
		return font;
	}

	/** This style's font at another pixel size. */
	public Font getFont(float px) {
		// Made at size 1 and then derived to the float size, which can be fractional, such as 7.5
		// units times the unit.
		return new Font(Font.SANS_SERIF, bold ? Font.BOLD : Font.PLAIN, 1).deriveFont(px);
	}

	public static float measureWidth(Font font, String text) {
		// Null or empty text measures 0 without asking the font.
		return text == null || text.isEmpty() ? 0f : (float) font.getStringBounds(text, FRC).getWidth();
	}

	public static float lineHeight(Font font) {
		// Measured on a fixed sample, so the line height never depends on the text being drawn.
		return font.getLineMetrics("Ag", FRC).getHeight();
	}

	public static float ascent(Font font) {
		return font.getLineMetrics("Ag", FRC).getAscent();
	}

	public static float descent(Font font) {
		return font.getLineMetrics("Ag", FRC).getDescent();
	}

	public float measureWidth(String text) {
		return measureWidth(getFont(), text);
	}

	public float lineHeight() {
		return lineHeight(getFont());
	}
}
