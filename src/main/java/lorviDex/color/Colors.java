/*
 * Turns 0..255 channel values into packed colour floats through Color.pack, and rgb fixes alpha at
 * 255 so the colour is opaque.
 */
package lorviDex.color;

import lorviDex.gfx.Color;

/**
 * Packed colour floats from 0..255 channels.
 */
public final class Colors {

	private Colors() {
	}

	public static float rgb(int r, int g, int b) {
		return Color.pack(r, g, b, 255);
	}

	public static float rgba(int r, int g, int b, int a) {
		return Color.pack(r, g, b, a);
	}
}
