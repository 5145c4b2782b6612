/*
 * Keeps one shared meter-panel colour set; every caller gets the same instance, so changing its
 * public fields anywhere changes it everywhere.
 */
package lorviDex.style;

import lorviDex.colors.ColorUtil;

/**
 * Shared style values: the panel look of the meter pages.
 */
public class Styles {

	private static final ColorSet<Float> METERS = new ColorSet<>(ColorUtil.rgb(0x3a, 0x3f, 0x46), ColorUtil.rgb(0x12, 0x14, 0x17));

	/** Frame (foreground) and background of the meter panels. */
	public static ColorSet<Float> meterStyle() {
		return METERS;
	}
}
