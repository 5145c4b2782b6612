/*
 * Shows a fixed text at every position, and its positions map to values one-to-one.
 */
package lorviDex.scale;

/**
 * A scale that shows one fixed text whatever the position, for a control with nothing to set.
 */
public final class TextScale extends ParameterScale {

	private final String text;

	public TextScale(String text) {
		// With a resolution of 1, quantize snaps every position to 0 or 1.
		super(1f);
		this.text = text;
	}

	@Override
	public float toNormalized(float value) {
		// The value is treated as a position and only clamped.
		return clamp(value);
	}

	@Override
	public float fromNormalized(float normalized) {
		return clamp(normalized);
	}

	@Override
	public String formatValue(float normalized) {
		return text;
	}

	@Override
	public String name() {
		return text;
	}
}
