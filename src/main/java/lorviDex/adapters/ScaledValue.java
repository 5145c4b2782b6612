/*
 * Wraps a float parameter in a separate Observable object and forwards every call to it unchanged,
 * so reads, writes and listeners act on the parameter itself.
 */
package lorviDex.adapters;

import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.scale.ParameterScale;

/**
 * A parameter handed to a control through a view of its own: reads, writes, listeners, scale and
 * address all go to the parameter.
 */
public class ScaledValue implements Observable<Float> {

	private final Observable<Float> parameter;

	public ScaledValue(Observable<Float> parameter) {
		this.parameter = parameter;
	}

	@Override
	public Float get() {
		return parameter.get();
	}

	@Override
	public void set(Float value, Object sender) {
		// The sender goes through as given, so listeners see the original writer rather than this
		// wrapper.
		parameter.set(value, sender);
	}

	@Override
	public void addListener(ChangeListener<?> listener) {
		parameter.addListener(listener);
	}

	@Override
	public void removeListener(ChangeListener<?> listener) {
		parameter.removeListener(listener);
	}

	@Override
	public void clearListeners() {
		// Acts on the parameter, so it clears every listener the parameter holds, not only those
		// added through this wrapper.
		parameter.clearListeners();
	}

	@Override
	public ParameterScale getScale() {
		return parameter.getScale();
	}

	@Override
	public String getAddress() {
		return parameter.getAddress();
	}
}
