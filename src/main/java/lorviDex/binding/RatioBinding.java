/*
 * Views an Integer observable as a Float, with null reading as 0. Writes store Math.round of the
 * float, so 2.5 writes 3.
 */
package lorviDex.binding;

import lorviDex.observable.Observable;

/**
 * An integer position seen as a float for a slider; writing rounds it back to the position.
 */
public class RatioBinding extends ValueView<Float> {

	private final Observable<Integer> position;

	public RatioBinding(Observable<Integer> position) {
		super(position);
		this.position = position;
	}

	@Override
	public Float get() {
		Integer v = position.get();
		return v == null ? 0f : v.floatValue();
	}

	@Override
	public void set(Float value, Object sender) {
		position.set(Math.round(value), sender);
	}
}
