/*
 * Holds the tick-range type shared by scale tables.
 */
package lorviDex.scale;

/**
 * Parts of a scale's description shared by the scale tables.
 */
public final class ScaleSpec {

	/**
	 * The class only holds a type, so it is never instantiated.
	 */
	private ScaleSpec() {
	}

	/** A span of a scale drawn with ticks every step, from min to max. */
	public static final class ScaleRange {
		/**
		 * Fixed when a ScaleRange is built; the class has no validation of min, max or step.
		 */
		public final float min;
		public final float max;
		public final float step;

		public ScaleRange(float min, float max, float step) {
			this.min = min;
			this.max = max;
			this.step = step;
		}
	}
}
