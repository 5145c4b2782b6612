/*
 * Adds nothing to ScaledValue; it only narrows the constructor to a Float parameter.
 */
package lorviDex.binding;

import lorviDex.observable.Observable;

/**
 * A parameter handed to a dial through a view of its own (adapters.ScaledValue).
 */
public class ParamAdapter extends lorviDex.adapters.ScaledValue {

	public ParamAdapter(Observable<Float> parameter) {
		super(parameter);
	}
}
