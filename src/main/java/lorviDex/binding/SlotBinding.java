/*
 * Turns a control slot's parameter into a Boolean for a button. Numeric values go through the
 * parameter's scale, and everything else is treated as a Boolean. A slot without a parameter gets
 * an observable made from false, so the button still has a value to switch.
 */
package lorviDex.binding;

import lorviDex.control.Control;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.scale.ParameterScale;

/**
 * The switch a button shows for its slot: a switch parameter as it is, a level as on above the
 * bottom of its scale (on sets the top, off the bottom); an unassigned slot is a switch of its own.
 */
public class SlotBinding extends ValueView<Boolean> {

	private final Observable<Object> parameter;

	public SlotBinding(Control.Slot slot) {
		this(slot.getParameter() != null ? slot.getParameter() : Observables.of((Object) false));
	}

	@SuppressWarnings("unchecked")
	private SlotBinding(Observable<?> parameter) {
		super(parameter);
		this.parameter = (Observable<Object>) parameter;
	}

	@Override
	public Boolean get() {
		Object v = parameter.get();
		ParameterScale s = parameter.getScale();
		if (v instanceof Number) {
			// A number is on when its normalized value, or its raw value without a scale, is above
			// 0; normalized 0 is the bottom of the scale.
			return (s != null ? s.toNormalized(((Number) v).floatValue()) : ((Number) v).floatValue()) > 0f;
		}
		return Boolean.TRUE.equals(v);
	}

	@Override
	public void set(Boolean on, Object sender) {
		Object v = parameter.get();
		ParameterScale s = parameter.getScale();
		// On maps to the scale's top (normalized 1) and off to its bottom (0); without a scale, to
		// 1 and 0.
		float real = s != null ? s.fromNormalized(Boolean.TRUE.equals(on) ? 1f : 0f) : Boolean.TRUE.equals(on) ? 1f : 0f;
		// Numbers keep their type through typed, so an Integer level gets the rounded top; any
		// other value, null included, is replaced by a Boolean.
		parameter.set(v instanceof Number ? FloatBinding.typed(v, real) : Boolean.TRUE.equals(on), sender);
	}
}
