/*
 * Extends Observables with a one-shot release hook that runs after all listeners have been
 * dropped.
 */
package lorviDex.binding;

import lorviDex.observable.Observables;

/**
 * A value a page subscribed to; the console model keeps it up to date until it is released.
 * Releasing drops every listener and ends the subscription.
 */
public class Subscription<T> extends Observables<T> {

	private Runnable onRelease;

	/** @param onRelease Ends the subscription at the model; may be null. */
	public Subscription(T initial, Runnable onRelease) {
		super(initial);
		this.onRelease = onRelease;
	}

	public T current() {
		return get();
	}

	public void release() {
		clearListeners();
		Runnable r = onRelease;
		// Cleared before running, so a second release, even one started from inside the hook, does
		// not run it again.
		onRelease = null;
		if (r != null) {
			r.run();
		}
	}
}
