/*
 * Adds nothing to ScaledValue; it only gives a float observable its own type for dial code.
 */
package lorviDex.param;

import lorviDex.observable.Observable;

/**
 * A parameter handed to a dial through a view of its own (adapters.ScaledValue).
 */
public class ParamWrapper extends lorviDex.adapters.ScaledValue {

	public ParamWrapper(Observable<Float> parameter) {
		super(parameter);
	}
}
