/*
 * Converts a linear level to dB through LevelMeter.toDb and adds 64, so -6 dB maps to 58.
 */
package lorviDex.curve;

import lorviDex.meters.LevelMeter;

/**
 * A level curve: dB ticks (units.DbScale), and the position of a linear level on it, 64 being
 * 0 dB (one position per dB).
 */
public class LevelCurve extends lorviDex.units.DbScale {

	public static float toPosition(float linear) {
		return LevelMeter.toDb(linear) + 64f;
	}
}
