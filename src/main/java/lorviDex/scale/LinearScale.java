/*
 * Maps a value linearly between min and max, clamped to the range. Formatting adds the unit and
 * fixes the number of decimals.
 */
package lorviDex.scale;

import lorviDex.format.ValueFormatter;

/**
 * A scale whose real value runs evenly from min to max in a number of steps, shown with a unit and
 * a fixed number of decimals.
 */
public class LinearScale extends ParameterScale {

	private final String name;
	private final float min;
	private final float max;
	private final String unit;
	private final int decimals;
	private final float defaultValue;

	public LinearScale(String name, float min, float max, int steps, String unit, int decimals,
			float defaultValue) {
		// Resolution is 1/steps, so 60 steps give 1/60 of the travel.
		super(1f / steps);
		this.name = name;
		this.min = min;
		this.max = max;
		this.unit = unit;
		this.decimals = decimals;
		this.defaultValue = defaultValue;
	}

	@Override
	public float toNormalized(float value) {
		// With -15..15, 0 gives 0.5 and 20 clamps to 1.
		return clamp((value - min) / (max - min));
	}

	@Override
	public float fromNormalized(float normalized) {
		return min + clamp(normalized) * (max - min);
	}

	@Override
	public String formatValue(float normalized) {
		// The third flag is true only for ranges that go below zero.
		return ValueFormatter.format(fromNormalized(normalized), decimals, min < 0);
	}

	@Override
	public String format(float normalized) {
		// An empty unit adds no space or suffix.
		return unit.isEmpty() ? formatValue(normalized) : formatValue(normalized) + " " + unit;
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
