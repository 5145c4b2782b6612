/*
 * Adds nothing to Observables beyond a public constructor taking the starting value.
 */
package lorviDex.binding;

import lorviDex.observable.Observables;

/**
 * A value the console model hands out for a channel (such as the meter source feeding its input),
 * kept up to date by the model.
 */
public class Binding<T> extends Observables<T> {

	public Binding(T initial) {
		super(initial);
	}
}
