/*
 * Implements Observable with a stored value and a listener list. Given a registry and an address,
 * it also forwards its own writes to the console. set stores the value, notifies the listeners,
 * then publishes. update stores and notifies only, so a value echoed by the console is not sent
 * back.
 */
package lorviDex.observable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorviDex.osc.OscMessage;
import lorviDex.registry.Registry;
import lorviDex.scale.ParameterScale;

/**
 * A value holder. Built with a registry and an address it is a console parameter: a write is
 * published on the registry's link, and the console's echo comes back through update with a null
 * sender.
 */
public class Observables<T> implements Observable<T> {

	@SuppressWarnings("rawtypes")
	public static final Observables EMPTY = new Observables<Object>(null);

	// Listeners may remove themselves while being notified.
	private final List<ChangeListener<?>> listeners = new CopyOnWriteArrayList<>();
	/**
	 * volatile, so a value stored on one thread is seen by reads on any other.
	 */
	protected volatile T value;
	protected final Registry registry;
	protected final String address;
	protected ParameterScale scale;

	public Observables(T initial) {
		this(null, null, null, initial);
	}

	public Observables(Registry registry, String address, ParameterScale scale, T initial) {
		this.registry = registry;
		this.address = address;
		this.scale = scale;
		this.value = initial;
	}

	public static <T> Observables<T> of(T value) {
		return new Observables<T>(value);
	}

	public static <T> Observables<T> create(T value) {
		return new Observables<T>(value);
	}

	public static <T> Observables<T> constant(T value) {
		// set does nothing here: the value never changes, no listener is told and nothing is
		// published.
		return new Observables<T>(value) {
			@Override
			public void set(T v, Object sender) {
			}
		};
	}

	@Override
	public T get() {
		return value;
	}

	@Override
	public void set(T value, Object sender) {
		// Listeners hear the new value before it is published, and they are told even when the
		// value did not change.
		this.value = value;
		notifyListeners(value, sender);
		publish(value, sender);
	}

	/** A value that came from the console: stored and told to the listeners, never sent back. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void update(Object incoming, Object caller, Observable key) {
		this.value = (T) incoming;
		notifyListeners(incoming, caller);
	}

	public void valueChanged(Object incoming, Observable<T> key) {
		// The null sender marks the value as coming from the console, as ChangeListener describes.
		update(incoming, null, key);
	}

	/** Sends the value to the console; a local value has nowhere to go. */
	protected void publish(Object value, Object sender) {
		if (registry != null && address != null) {
			registry.publish(address, value);
		}
	}

	protected final void notifyListeners(Object value, Object sender) {
		for (ChangeListener<?> l : listeners) {
			l.dataChanged(value, sender);
		}
	}

	@Override
	public void addListener(ChangeListener<?> listener) {
		// Null and duplicate listeners are ignored, so adding the same one twice still gives one
		// call per change.
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void removeListener(ChangeListener<?> listener) {
		listeners.remove(listener);
	}

	@Override
	public void clearListeners() {
		listeners.clear();
	}

	/** True while a listener follows this value. */
	public boolean isObserved() {
		return !listeners.isEmpty();
	}

	@Override
	public ParameterScale getScale() {
		return scale;
	}

	@Override
	public String getAddress() {
		return address;
	}

	@Override
	public byte[] getRequest() {
		// The request is the address with an empty argument list, as OscMessage.encode builds it.
		return address == null ? null : OscMessage.encode(address);
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
