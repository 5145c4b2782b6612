/*
 * Divides the scale's normalized range into steps of its resolution and maps the parameter to and
 * from a step index. A missing or non-positive resolution means one step spanning the whole range,
 * giving the two indices 0 and 1.
 */
package lorviDex.binding;

import lorviDex.observable.Observable;
import lorviDex.scale.ParameterScale;

/**
 * A parameter as the index of one of the steps of its scale, with the steps' texts, for a control
 * that picks one of them.
 */
public class SelectionBinding extends ValueView<Integer> {

	private final Observable<Object> parameter;

	@SuppressWarnings("unchecked")
	public SelectionBinding(Observable<?> parameter) {
		super(parameter);
		this.parameter = (Observable<Object>) parameter;
	}

	private float step() {
		ParameterScale s = parameter.getScale();
		return s == null || s.resolution <= 0f ? 1f : s.resolution;
	}

	@Override
	public Integer get() {
		Object v = parameter.get();
		ParameterScale s = parameter.getScale();
		if (s == null || !(v instanceof Number)) {
			return 0;
		}
		// With resolution 0.25 and a value normalizing to 0.6, the index is round(2.4) = 2;
		// without a scale or a numeric value, the index is 0.
		return Math.round(s.toNormalized(((Number) v).floatValue()) / step());
	}

	@Override
	public void set(Integer index, Object sender) {
		ParameterScale s = parameter.getScale();
		if (s != null && index != null) {
			// The normalized position is capped at 1, so too large an index selects the top. The
			// result keeps the parameter's current type through FloatBinding.typed.
			parameter.set(FloatBinding.typed(parameter.get(), s.fromNormalized(Math.min(1f, index * step()))), sender);
		}
	}

	/** The text of each step. */
	public String[] getLabels() {
		ParameterScale s = parameter.getScale();
		if (s == null) {
			return new String[0];
		}
		// Resolution 0.25 gives round(4) + 1 = 5 labels. A resolution that does not divide 1, such
		// as 0.4, gives round(2.5) + 1 = 4, the last one capped at 1.
		String[] labels = new String[Math.round(1f / step()) + 1];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = s.formatValue(Math.min(1f, i * step()));
		}
		return labels;
	}
}
