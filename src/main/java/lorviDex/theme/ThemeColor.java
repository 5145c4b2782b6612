/*
 * Builds three packed colours from one RGB triple: the colour, a light shade two fifths of the way
 * toward white and a dark shade at two fifths of each channel.
 */
package lorviDex.theme;

import lorviDex.colors.ColorUtil;

/**
 * One theme colour with a lighter and a darker shade (packed colour floats).
 */
public class ThemeColor {

	public final Float color;
	public final Float light;
	public final Float dark;

	public ThemeColor(int r, int g, int b) {
		color = ColorUtil.rgb(r, g, b);
		// Integer arithmetic per channel: r = 100 gives 100 + 155 * 2 / 5 = 162.
		light = ColorUtil.rgb(r + (255 - r) * 2 / 5, g + (255 - g) * 2 / 5, b + (255 - b) * 2 / 5);
		// r = 100 gives 200 / 5 = 40; all shades stay within 0–255 for inputs in that range.
		dark = ColorUtil.rgb(r * 2 / 5, g * 2 / 5, b * 2 / 5);
	}
}
