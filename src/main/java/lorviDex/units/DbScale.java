/*
 * Supplies the tick positions and matching labels of a meter's dB scale, and converts a linear
 * level to dB by handing it to LevelMeter.
 */
package lorviDex.units;

import lorviDex.meters.LevelMeter;
import lorviDex.scale.ScaleTable;

/**
 * The dB scale of a level meter: ticks from +10 down to -60 dB. toDisplay turns a linear meter
 * level (1 = full scale) into dB.
 */
public class DbScale extends ScaleTable {

	@Override
	public float[] values() {
		return new float[] {10f, 5f, 0f, -5f, -10f, -20f, -30f, -40f, -50f, -60f};
	}

	@Override
	public String[] labels() {
		// Each label pairs with values() by index, and the labels carry no sign, so +10 and -10 dB
		// both read "10".
		return new String[] {"10", "5", "0", "5", "10", "20", "30", "40", "50", "60"};
	}

	/** A linear level in dB (down to -120). */
	public static float toDisplay(float linear) {
		return LevelMeter.toDb(linear);
	}
}
