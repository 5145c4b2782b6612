/*
 * Is the base type for all scales. Subclasses define the conversion in both directions, and every
 * other method, alias, default and quantization goes through those two. clamp keeps positions
 * within 0..1 throughout.
 */
package lorviDex.scale;

import lorviDex.choice.Choice;

/**
 * Maps a parameter's real value (dB, Hz, an index ...) to a normalized position 0..1 and back, and
 * formats it. resolution is the smallest normalized step; step is the step of one key press or
 * wheel notch. The position/display names (normalize, toPosition, toDisplay, fromDisplay, toReal)
 * are other spellings of toNormalized and fromNormalized.
 */
public abstract class ParameterScale {

	public final float resolution;
	/**
	 * Always equals resolution, because both fields are final and set only here.
	 */
	public final float step;

	protected ParameterScale(float resolution) {
		this.resolution = resolution;
		this.step = resolution;
	}

	public abstract float toNormalized(float value);

	public abstract float fromNormalized(float normalized);

	public String formatValue(float normalized) {
		return String.valueOf(fromNormalized(normalized));
	}

	public String format(float normalized) {
		return formatValue(normalized);
	}

	public String name() {
		return "";
	}

	public String getName() {
		return name();
	}

	/** The real value a reset returns to; the bottom of the range unless a scale says otherwise. */
	public float defaultValue() {
		// Converts position 0 to a real value, so a scale that does not override this resets to
		// its bottom.
		return fromNormalized(0f);
	}

	public final float getDefaultPosition() {
		// Clamps the result, so a default outside the range still gives a valid position.
		return clamp(toNormalized(defaultValue()));
	}

	/** A position on the scale's steps: the nearest multiple of the resolution. */
	public float quantize(float normalized) {
		// With resolution 0.25, 0.3 becomes round(1.2) × 0.25 = 0.25; with resolution 0 or less,
		// the input is returned unchanged.
		return resolution > 0 ? Math.round(normalized / resolution) * resolution : normalized;
	}

	/** A position typed or dragged in, brought onto the scale's steps. */
	public float quantizeInput(float normalized) {
		return quantize(normalized);
	}

	public final float snap(float normalized) {
		return quantize(normalized);
	}

	/** How fast a drag moves the position, relative to a plain linear scale. */
	public float getSensitivity() {
		return 1f;
	}

	/** The position change for a drag over the given fraction of a control's length. */
	public float toNormalDelta(float fraction) {
		// Base sensitivity is 1, so dragging half the control's length moves the position by 0.5.
		return fraction * getSensitivity();
	}

	public final float toReal(float normalized) {
		return fromNormalized(normalized);
	}

	public final float normalize(float value) {
		return toNormalized(value);
	}

	public final float toPosition(float value) {
		return toNormalized(value);
	}

	public final float toDisplay(float normalized) {
		return fromNormalized(normalized);
	}

	public final float fromDisplay(float value) {
		return toNormalized(value);
	}

	/** The named values of a stepped scale; a continuous scale has none. */
	public Choice[] choices() {
		// Returns a new empty array on each call.
		return new Choice[0];
	}

	public static float clamp(float normalized) {
		// NaN fails both tests and is returned unchanged.
		return normalized < 0f ? 0f : normalized > 1f ? 1f : normalized;
	}

	public static float round(float value) {
		// Rounds to four decimals, so 0.123456 becomes 0.1235.
		return Math.round(value * 10000f) / 10000f;
	}
}
