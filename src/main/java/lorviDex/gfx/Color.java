/*
 * Keeps all four channels in one int, so reading, setting and packing are bit operations on the
 * same layout.
 */
package lorviDex.gfx;

/**
 * An opaque colour held as packed ABGR bits (alpha in the top byte, red in the lowest), the
 * layout every packed colour float uses; pack() turns it into that float.
 */
public class Color {

	/**
	 * Starts as opaque black: alpha 255 and all colour channels zero.
	 */
	public int value = 0xff000000;

	public Color() {
	}

	public Color(int r, int g, int b) {
		setRgb(r, g, b);
	}

	public int getRed() {
		return value & 0xff;
	}

	public int getGreen() {
		return (value >>> 8) & 0xff;
	}

	public int getBlue() {
		return (value >>> 16) & 0xff;
	}

	public int getAlpha() {
		return (value >>> 24) & 0xff;
	}

	/** Sets red, green and blue (each 0..255, clamped) and keeps the alpha. */
	public void setRgb(int r, int g, int b) {
		// The mask keeps the alpha byte, and out-of-range channels are clamped, so setRgb(300, -4,
		// 10) stores red 255 and green 0.
		value = (value & 0xff000000) | (clamp(b) << 16) | (clamp(g) << 8) | clamp(r);
	}

	private static int clamp(int c) {
		return c < 0 ? 0 : c > 255 ? 255 : c;
	}

	/**
	 * Packs 0..255 channels into a colour float. The lowest alpha bit is dropped so the float is
	 * never a NaN and survives boxing and comparison unchanged.
	 */
	public static float pack(int r, int g, int b, int a) {
		int bits = (clamp(a) << 24) | (clamp(b) << 16) | (clamp(g) << 8) | clamp(r);
		// Clearing that bit turns an alpha of 255 into 254 in the packed value.
		return Float.intBitsToFloat(bits & 0xfeffffff);
	}

	public float pack() {
		// Only the packed float loses the bit; value itself keeps the full alpha.
		return Float.intBitsToFloat(value & 0xfeffffff);
	}
}
