/*
 * Pairs a choice value with its index.
 */
package lorviDex.scale;

/**
 * One step of a choice list: a value (a label or a model object) and the index it stands for.
 */
public final class ScaleStep<T> {

	public final T value;
	public final int index;

	/**
	 * Instances are made only through of.
	 */
	private ScaleStep(T value, int index) {
		this.value = value;
		this.index = index;
	}

	public static <T> ScaleStep<T> of(T value, int index) {
		return new ScaleStep<T>(value, index);
	}

	@Override
	public String toString() {
		// A null value prints as "null".
		return String.valueOf(value);
	}
}
