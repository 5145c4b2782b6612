/*
 * Maps a value logarithmically, so equal position steps multiply the value by the same factor. Hz
 * values of 1000 and up are shown in kilo form, with the k moved in front of the unit.
 */
package lorviDex.scale;

import lorviDex.format.ValueFormatter;

/**
 * A scale whose real value grows by the same factor for each step, from min to max (frequencies,
 * times, Q).
 */
public class LogScale extends ParameterScale {

	private final String name;
	private final float min;
	private final float max;
	private final String unit;
	private final float defaultValue;

	public LogScale(String name, float min, float max, int steps, String unit, float defaultValue) {
		super(1f / steps);
		this.name = name;
		this.min = min;
		this.max = max;
		this.unit = unit;
		this.defaultValue = defaultValue;
	}

	@Override
	public float toNormalized(float value) {
		// Values at or below min return 0 before the logarithm runs, so the ratio passed to the
		// log is never at or below 1.
		if (value <= min) {
			return 0f;
		}
		// For 20..400, a value of 89.44 (the square root of 20 × 400) gives log(4.47) / log(20) =
		// 0.5.
		return clamp((float) (Math.log(value / min) / Math.log(max / min)));
	}

	@Override
	public float fromNormalized(float normalized) {
		// Position 0.5 of 20..400 gives 20 × 20^0.5 ≈ 89.4.
		return (float) (min * Math.pow(max / min, clamp(normalized)));
	}

	@Override
	public String formatValue(float normalized) {
		float v = fromNormalized(normalized);
		if (v >= 1000f && unit.equals("Hz")) {
			// Asks for two decimals below 10 kHz and one decimal above, so 5000 becomes "5.00k"
			// and 12000 becomes "12.0k".
			return ValueFormatter.format(v / 1000f, v >= 10000f ? 1 : 2, false) + "k";
		}
		// Asks for two decimals below 10, one below 100 and none above.
		return ValueFormatter.format(v, v < 10f ? 2 : v < 100f ? 1 : 0, false);
	}

	/** The value with its unit; a kilo value puts the k before the unit ("5.00 kHz"). */
	@Override
	public String format(float normalized) {
		String text = formatValue(normalized);
		if (unit.isEmpty()) {
			return text;
		}
		// Splits the "k" off the number, so "5.00k" plus Hz gives "5.00 kHz".
		return text.endsWith("k") ? text.substring(0, text.length() - 1) + " k" + unit : text + " " + unit;
	}

	@Override
	public float defaultValue() {
		return defaultValue;
	}

	@Override
	public String name() {
		return name;
	}
}
