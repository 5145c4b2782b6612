/*
 * The registry, address, scale and value live in Observables. The methods here only return the
 * same object under other types and check its registration.
 */
package lorviDex.param;

import lorviDex.binding.StringBinding;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.registry.Registry;
import lorviDex.scale.ParameterScale;

/**
 * A console parameter: a remote value at an address, with its scale. It is its own observable.
 */
public class Parameter<T> extends Observables<T> {

	public Parameter(Registry registry, String address, ParameterScale scale, T initial) {
		super(registry, address, scale, initial);
	}

	/**
	 * Both this and toObservable return this; no separate observable object exists.
	 */
	public Parameter<T> observable() {
		return this;
	}

	public Parameter<T> toObservable() {
		return this;
	}

	/** The value as text, following the parameter. */
	public Observable<String> asText() {
		return new StringBinding(this);
	}

	public String getText() {
		// A null value shows as an empty string; any other value goes through String.valueOf.
		return value == null ? "" : String.valueOf(value);
	}

	/** True once the parameter is registered, so it follows the console. */
	public boolean isEnabled() {
		// Compared by identity, not equals: another object registered under the same address makes
		// this one report false.
		return registry != null && registry.lookup(address) == this;
	}
}
