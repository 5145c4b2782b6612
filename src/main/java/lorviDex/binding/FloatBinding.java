/*
 * Adapts a parameter holding an Integer, Boolean, Float or other Number to a Float view, and
 * exposes the parameter's own scale. Reads convert through Number.floatValue. Writes go through
 * typed, which matches the type the parameter holds at that moment.
 */
package lorviDex.binding;

import lorviDex.observable.Observable;
import lorviDex.scale.ParameterScale;

/**
 * A parameter of any number type as a float value for a dial: reads and changes come as float,
 * writes go back in the parameter's own type (a whole-number parameter gets the nearest one).
 */
public class FloatBinding extends ValueView<Float> {

	private final Observable<Object> parameter;

	@SuppressWarnings("unchecked")
	public FloatBinding(Observable<?> parameter) {
		super(parameter);
		this.parameter = (Observable<Object>) parameter;
	}

	@Override
	public Float get() {
		Object v = parameter.get();
		// Non-numbers read as 1 for Boolean.TRUE and as 0 for anything else, null included.
		return v instanceof Number ? ((Number) v).floatValue() : Boolean.TRUE.equals(v) ? 1f : 0f;
	}

	@Override
	public void set(Float value, Object sender) {
		// The current value picks the output type, so a write never changes it: with current 3,
		// writing 2.4f stores Integer 2.
		parameter.set(typed(parameter.get(), value), sender);
	}

	@Override
	public ParameterScale getScale() {
		return parameter.getScale();
	}

	/** A value in the type of the current one: Integer, Boolean (above 0.5) or Float. */
	static Object typed(Object current, float value) {
		if (current instanceof Integer) {
			// Math.round(float) rounds half up: 2.5f gives 3 and -2.5f gives -2.
			return Math.round(value);
		}
		if (current instanceof Boolean) {
			// Exactly 0.5 counts as false.
			return value > 0.5f;
		}
		// Any other current type, null included, gets a Float.
		return value;
	}
}
