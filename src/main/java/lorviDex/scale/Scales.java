/*
 * Builds scales from other scales.
 */
package lorviDex.scale;

/**
 * Scales derived from other scales.
 */
public final class Scales {

	private Scales() {
	}

	/**
	 * The part of a scale between two of its positions (0..1), stretched over the whole 0..1
	 * range: a control with the restricted scale moves only within that part.
	 */
	public static ParameterScale restrict(ParameterScale scale, float min, float max) {
		// Returns the original scale when it is null, when the part is the full range or wider, or
		// when max ≤ min.
		if (scale == null || (min <= 0f && max >= 1f) || max <= min) {
			return scale;
		}
		float span = max - min;
		// Divides the resolution by the span, so a step covers the same part of the inner scale;
		// 0.01 over a span of 0.5 becomes 0.02.
		return new ParameterScale(scale.resolution / span) {
			@Override
			public float toNormalized(float value) {
				// With min 0.25 and max 0.75, an inner position of 0.5 maps to 0.5 and one of 0.25
				// maps to 0.
				return clamp((scale.toNormalized(value) - min) / span);
			}

			@Override
			public float fromNormalized(float normalized) {
				return scale.fromNormalized(min + clamp(normalized) * span);
			}

			@Override
			public String formatValue(float normalized) {
				return scale.formatValue(min + clamp(normalized) * span);
			}

			@Override
			public String format(float normalized) {
				return scale.format(min + clamp(normalized) * span);
			}

			@Override
			public float defaultValue() {
				return scale.defaultValue();
			}

			@Override
			public String name() {
				return scale.name();
			}
		};
	}
}
