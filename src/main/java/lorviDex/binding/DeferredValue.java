/*
 * It is still a ValueView over the live value, so it listens to the live value only while it has
 * listeners of its own; while it has none, live changes do not reach the pending copy.
 */
package lorviDex.binding;

import lorviDex.observable.Observable;

/**
 * A pending copy of a live value: writes change only the copy until {@link #commit} writes it to
 * the live value; {@link #revert} takes the live value back. A change of the live value replaces
 * the copy.
 */
public class DeferredValue<T> extends ValueView<T> {

	private final Observable<T> live;
	private T pending;

	public DeferredValue(Observable<T> live) {
		super(live);
		this.live = live;
		this.pending = live.get();
	}

	@Override
	public T get() {
		return pending;
	}

	@Override
	public void set(T value, Object sender) {
		pending = value;
		fireChanged(sender);
	}

	@Override
	public void dataChanged(Object value, Object sender) {
		pending = live.get();
		fireChanged(sender);
	}

	public void commit(Object sender) {
		// commit fires nothing itself; while attached, the live value's own change comes back
		// through dataChanged and re-reads pending from live.
		live.set(pending, sender);
	}

	public void revert() {
		pending = live.get();
		// Passes null as the sender, since no widget caused the revert.
		fireChanged(null);
	}
}
