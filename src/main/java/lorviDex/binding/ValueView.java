/*
 * Base of the bindings: subclasses supply get and set, and this class keeps the listeners and
 * listens to the sources. The first addListener calls attach, which registers the view with every
 * non-null source. Removing the last listener, or clearListeners, detaches it, so an unused view
 * takes itself off its sources. Each source change re-reads get and sends that value to every
 * listener.
 */
package lorviDex.binding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;

/**
 * An observable computed from other observables (its sources). It listens to its sources only
 * while it has listeners of its own, and passes each change on with the sender of the change, so
 * a widget writing through the view still sees its own write as its own.
 */
public abstract class ValueView<T> implements Observable<T>, ChangeListener<Object> {

	/**
	 * CopyOnWriteArrayList lets a listener add or remove listeners while fireChanged iterates,
	 * without a ConcurrentModificationException; the loop sees the list as it was when the loop
	 * began.
	 */
	private final List<ChangeListener<?>> listeners = new CopyOnWriteArrayList<>();
	private Observable<?>[] sources;
	/**
	 * True between attach and detach, and keeps addListener from registering with the sources a
	 * second time.
	 */
	private boolean attached;

	protected ValueView(Observable<?>... sources) {
		this.sources = sources;
	}

	/** Replaces the sources, moving the listening over if it is listening. */
	protected void setSources(Observable<?>... sources) {
		// Detaching first uses the old array, so the view leaves the old sources before the array
		// is replaced.
		boolean wasAttached = attached;
		if (wasAttached) {
			detach();
		}
		this.sources = sources;
		if (wasAttached) {
			attach();
		}
	}

	/** Starts listening to the sources; called when the first listener comes. */
	public void attach() {
		attached = true;
		for (Observable<?> s : sources) {
			if (s != null) {
				s.addListener(this);
			}
		}
	}

	/** Stops listening to the sources; called when the last listener goes. */
	public void detach() {
		attached = false;
		for (Observable<?> s : sources) {
			if (s != null) {
				s.removeListener(this);
			}
		}
	}

	@Override
	public void addListener(ChangeListener<?> listener) {
		// Duplicates are ignored, so a listener is told once per change and a single removal takes
		// it off.
		if (listener == null || listeners.contains(listener)) {
			return;
		}
		listeners.add(listener);
		if (!attached) {
			attach();
		}
	}

	@Override
	public void removeListener(ChangeListener<?> listener) {
		listeners.remove(listener);
		if (listeners.isEmpty() && attached) {
			detach();
		}
	}

	@Override
	public void clearListeners() {
		listeners.clear();
		if (attached) {
			detach();
		}
	}

	/** A source changed: the view's value is passed on with the same sender. */
	@Override
	public void dataChanged(Object value, Object sender) {
		fireChanged(sender);
	}

	/** Tells the listeners the current value, with the given origin as sender. */
	public void fireChanged(Object origin) {
		// get runs once per change, not once per listener, so all listeners receive the same
		// value.
		T value = get();
		for (ChangeListener<?> l : listeners) {
			l.dataChanged(value, origin);
		}
	}

	@Override
	public String toString() {
		return String.valueOf(get());
	}
}
