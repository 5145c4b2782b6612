/*
 * Replaces the DbScale tick positions and their texts with eleven evenly spaced marks. Each label
 * is the absolute value of the tick at the same index, so the texts carry no minus sign.
 */
package lorviDex.scaling;

/**
 * A dB meter scale with evenly spaced ticks, 0 to -60 dB in 6 dB steps.
 */
public class LinearScale extends lorviDex.units.DbScale {

	@Override
	public float[] values() {
		return new float[] {0f, -6f, -12f, -18f, -24f, -30f, -36f, -42f, -48f, -54f, -60f};
	}

	@Override
	public String[] labels() {
		return new String[] {"0", "6", "12", "18", "24", "30", "36", "42", "48", "54", "60"};
	}
}
