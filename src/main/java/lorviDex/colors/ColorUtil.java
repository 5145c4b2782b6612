/*
 * Packs colours into floats through Color: rgb takes 0..255 channels with alpha fixed at 255, and
 * pack takes a Color object.
 */
package lorviDex.colors;

import lorviDex.gfx.Color;

/**
 * Packed colour floats from channels or from a Color.
 */
public final class ColorUtil {

	private ColorUtil() {
	}

	public static float rgb(int r, int g, int b) {
		return Color.pack(r, g, b, 255);
	}

	public static float pack(Color color) {
		return color.pack();
	}
}
