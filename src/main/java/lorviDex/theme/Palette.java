/*
 * Named accent colours as static constants. Each instance also carries a dim overlay shade.
 */
package lorviDex.theme;

import lorviDex.gfx.Color;

/**
 * The named accent colours of the program; an instance (View.palette) adds the overlay shades.
 */
public final class Palette {

	/**
	 * Plain RGB colours built from 0–255 channel values, shared by every user.
	 */
	public static final Color blue = new Color(0x2f, 0x6e, 0xe8);
	public static final Color cyan = new Color(0x2a, 0xc8, 0xb4);
	public static final Color green = new Color(0x3c, 0xc8, 0x28);
	public static final Color magenta = new Color(0xd2, 0x4b, 0xc3);
	public static final Color white = new Color(0xf0, 0xf0, 0xf0);
	public static final Color red = new Color(0xd8, 0x30, 0x30);
	public static final Color yellow = new Color(0xe8, 0xc8, 0x20);

	/** Darkens what it is drawn over (a disabled cell). */
	public final Float dim = Color.pack(0, 0, 0, 150);
}
