/*
 * Runs a four-segment piecewise-linear fader law. fromNormalized inverts each segment exactly, and
 * formatting shows the floor as -inf.
 */
package lorviDex.scale;

import lorviDex.format.ValueFormatter;

/**
 * A fader law in dB: position 0 is off (-90 dB, shown as -inf), 0.0625 is -60 dB, 0.25 is -30 dB,
 * 0.5 is -10 dB, 0.75 is 0 dB and 1 is the top (+10 dB), straight between those points.
 */
public class LevelScale extends ParameterScale {

	public static final float OFF = -90f;

	private final String name;

	public LevelScale(String name, int steps) {
		// FaderScale passes 1023 steps, which gives a resolution of 1/1023.
		super(1f / steps);
		this.name = name;
	}

	@Override
	public float toNormalized(float db) {
		if (db <= OFF) {
			return 0f;
		}
		if (db < -60f) {
			// The segments meet: -60 gives 30/480 = 0.0625, and the next formula also gives
			// 0.0625.
			return (db + 90f) / 480f;
		}
		if (db < -30f) {
			return (db + 70f) / 160f;
		}
		if (db < -10f) {
			return (db + 50f) / 80f;
		}
		// 0 dB gives 0.75 and +10 dB gives 1; values above that clamp to 1.
		return clamp((db + 30f) / 40f);
	}

	@Override
	public float fromNormalized(float n) {
		n = clamp(n);
		if (n >= 0.5f) {
			return n * 40f - 30f;
		}
		if (n >= 0.25f) {
			return n * 80f - 50f;
		}
		if (n >= 0.0625f) {
			return n * 160f - 70f;
		}
		// Position 0 gives -90 dB, which formatValue shows as "-inf".
		return n * 480f - 90f;
	}

	@Override
	public String formatValue(float normalized) {
		float db = fromNormalized(normalized);
		return db <= OFF ? "-inf" : ValueFormatter.format(db, 1, true);
	}

	@Override
	public String format(float normalized) {
		return formatValue(normalized) + " dB";
	}

	@Override
	public float defaultValue() {
		// A reset returns to 0 dB, which is position 0.75 and not the bottom of the scale.
		return 0f;
	}

	@Override
	public String name() {
		return name;
	}
}
