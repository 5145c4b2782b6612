/*
 * Collects tick values and labels under several method spellings. getValues tries the spellings in
 * a fixed order and takes the first that returns a value. getLabels defaults to labels(). Every
 * range method returns null unless a subclass overrides it.
 */
package lorviDex.scale;

/**
 * The tick marks of a meter or graph scale: the values (dB or positions) where ticks go and optional
 * labels. The tables in the code spell these members several ways (values/steps/getSteps/getPositions/
 * getLevelPoints, labels/getLabels); a table overrides one spelling of each and {@link #getValues()}
 * reads whichever it gave. The range methods are only there for the tables that override them.
 */
public abstract class ScaleTable {

	/** The tick values of this table, in the order the table gives them. */
	public float[] getValues() {
		// The first non-null spelling wins, so a table that overrides two of them is read only
		// through the earlier one.
		float[] v = values();
		if (v == null) {
			v = steps();
		}
		if (v == null) {
			v = getSteps();
		}
		if (v == null) {
			v = getPositions();
		}
		if (v == null) {
			v = getLevelPoints();
		}
		// Returns an empty array when no spelling is given, so callers never get null.
		return v == null ? new float[0] : v;
	}

	public float[] values() {
		return null;
	}

	public float[] steps() {
		return null;
	}

	public float[] getSteps() {
		return null;
	}

	public float[] getPositions() {
		return null;
	}

	public float[] getLevelPoints() {
		return null;
	}

	public String[] getLabels() {
		// A subclass that overrides getLabels directly bypasses labels().
		return labels();
	}

	public String[] labels() {
		return null;
	}

	public ScaleSpec.ScaleRange getRange() {
		return null;
	}

	public ScaleSpec.ScaleRange getSecondRange() {
		return null;
	}

	public ScaleSpec.ScaleRange getThirdRange() {
		return null;
	}

	public ScaleSpec.ScaleRange lowRange() {
		return null;
	}

	public ScaleSpec.ScaleRange midRange() {
		return null;
	}

	public ScaleSpec.ScaleRange highRange() {
		return null;
	}

	public ScaleSpec.ScaleRange firstRange() {
		return null;
	}

	public ScaleSpec.ScaleRange secondRange() {
		return null;
	}

	public ScaleSpec.ScaleRange thirdRange() {
		return null;
	}

	public ScaleSpec.ScaleRange getPrimaryRange() {
		return null;
	}

	public ScaleSpec.ScaleRange getSecondaryRange() {
		return null;
	}

	public ScaleSpec.ScaleRange getTertiaryRange() {
		return null;
	}
}
