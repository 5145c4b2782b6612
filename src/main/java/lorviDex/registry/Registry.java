/*
 * Both collections are concurrent: get iterates a snapshot of parts while register may add, and
 * the address map can be read while it is filled. Parts and addressed values are added together by
 * register. publish and dispatch are the two directions of traffic and do not touch each other.
 */
package lorviDex.registry;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import lorviDex.observable.Observables;
import lorviDex.osc.OscMessage;
import lorviDex.remote.ValueHolder;

/**
 * The parts of one console model, found by class (a part is found by any of its supertypes), and
 * its addressed values: writes go out on the link, and values arriving from the console are handed
 * to the value registered at their address.
 */
public class Registry {

	private final List<Object> parts = new CopyOnWriteArrayList<>();
	protected final Map<String, Observables<?>> values = new ConcurrentHashMap<>();
	/**
	 * While this is null every publish is dropped.
	 */
	public ValueHolder<?> link;

	public void register(Object part) {
		parts.add(part);
		// Only values with a non-null address enter the map. A second value at the same address
		// replaces the first for lookup and dispatch, while both stay in parts.
		if (part instanceof Observables && ((Observables<?>) part).getAddress() != null) {
			values.put(((Observables<?>) part).getAddress(), (Observables<?>) part);
		}
	}

	/**
	 * This returns the first part, in registration order, that is an instance of type. It returns
	 * null when none matches, so callers must check.
	 */
	public <T> T get(Class<T> type) {
		for (Object p : parts) {
			if (type.isInstance(p)) {
				return type.cast(p);
			}
		}
		return null;
	}

	public <T> T find(Class<T> type) {
		return get(type);
	}

	public Observables<?> lookup(String address) {
		return values.get(address);
	}

	/** Sends a value to the console; without a link the value stays local. */
	public void publish(String address, Object value) {
		// An offline link drops the write as well; nothing is queued for later.
		if (link != null && !link.isOffline()) {
			link.send(OscMessage.encode(address, value));
		}
	}

	/** A value from the console: the value at that address takes it with a null sender. */
	public boolean dispatch(String address, Object value) {
		Observables<?> o = values.get(address);
		// false means no value was registered at that address, and nothing is notified.
		if (o == null) {
			return false;
		}
		o.valueChanged(value, null);
		return true;
	}
}
