/*
 * Maps console addresses to remote values and keeps them matched with the console. create only
 * builds a Parameter; register puts it in the inherited values map and, when attaching, remembers
 * the address and sends the value's own query. dispatch hands an incoming message to the value at
 * its address, coercing the first argument to the value's current type, or else to the first
 * parser that accepts it. Each answer removes its address from unanswered, which queryAll works
 * through in rounds; the sets are concurrent, so dispatch can remove while queryAll iterates and
 * sleeps.
 */
package lorviDex.sync;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.osc.OscMessage;
import lorviDex.param.Parameter;
import lorviDex.parser.PathParser;
import lorviDex.registry.Registry;
import lorviDex.scale.ParameterScale;

/**
 * The console parameters of one context by address. It creates remote values, keeps them in step
 * with the console (an attached value is queried so the console pushes its current value) and hands
 * each incoming message to the value at its address, or else to the path parser of its prefix.
 */
public class SyncRegistry extends Registry {

	private final Set<String> attached = ConcurrentHashMap.newKeySet();
	private final List<PathParser> parsers = new CopyOnWriteArrayList<>();
	/** The attached addresses queryAll still waits for. */
	private final Set<String> unanswered = ConcurrentHashMap.newKeySet();
	private static final long ROUND_WAIT_MS = 500;

	public Observable<Integer> create(String path, int initial) {
		return create(path, null, initial);
	}

	public Observable<Boolean> create(String path, boolean initial) {
		return create(path, null, initial);
	}

	public Observable<Boolean> createBoolean(String path, boolean initial) {
		return create(path, null, initial);
	}

	/** A remote value at the path, not yet registered for incoming messages. */
	public <T> Parameter<T> create(String path, ParameterScale scale, T initial) {
		return new Parameter<T>(this, path, scale, initial);
	}

	/** Registers a value for incoming messages and queries it. */
	public <T extends Observable<?>> T register(T value) {
		return register(value, true);
	}

	public <T extends Observable<?>> T register(T value, boolean attach) {
		String address = value.getAddress();
		// A value with no address, or one that is not an Observables, is returned without being
		// registered.
		if (address != null && value instanceof Observables) {
			values.put(address, (Observables<?>) value);
			if (attach) {
				attached.add(address);
				query(value);
			}
		}
		return value;
	}

	/** Stops a value following the console (another may take its address). */
	public void unregister(Observable<?> value) {
		String address = value.getAddress();
		// The two-argument remove drops the address only while it still maps to this very value,
		// so a value whose address another has taken leaves that one registered.
		if (address != null && values.remove(address, value)) {
			attached.remove(address);
		}
	}

	public void addParser(PathParser parser) {
		parsers.add(parser);
	}

	/**
	 * Asks the console for the current value of every attached parameter, a few at a time so
	 * neither side's receive buffer overflows. What did not answer (lost on the way) is asked for
	 * again, round after round, while a round still brings answers in.
	 */
	public void queryAll() throws InterruptedException {
		unanswered.clear();
		unanswered.addAll(attached);
		int before = Integer.MAX_VALUE;
		// MAX_VALUE lets the first round run, and later rounds need the set to have shrunk. With
		// 40 attached, if round one leaves 3 unanswered, round two re-sends those 3, and if 3
		// still remain the loop ends.
		while (!unanswered.isEmpty() && unanswered.size() < before) {
			before = unanswered.size();
			int sent = 0;
			for (String a : unanswered) {
				// A missing or offline link ends the whole query at once, leaving unanswered as it
				// is.
				if (link == null || link.isOffline()) {
					return;
				}
				link.send(OscMessage.encode(a));
				// Pauses 1 ms after every 16th send, so after the 16th and 32nd when sending 40.
				if (++sent % 16 == 0) {
					Thread.sleep(1);
				}
			}
			int left;
			// Waits in 500 ms steps while each step still brings answers in, and ends the round
			// after a step with none.
			do {
				left = unanswered.size();
				Thread.sleep(ROUND_WAIT_MS);
			} while (unanswered.size() < left);
		}
	}

	private void query(Observable<?> value) {
		byte[] request = value.getRequest();
		if (request != null && link != null && !link.isOffline()) {
			link.send(request);
		}
	}

	/**
	 * An incoming message: a value at its address takes its first argument with a null sender;
	 * a message for no registered address goes to the path parser of its prefix.
	 */
	public boolean dispatch(OscMessage message) {
		Observables<?> o = values.get(message.address);
		if (o != null) {
			// A message with no argument is refused, and its address stays unanswered.
			if (message.args.length == 0) {
				return false;
			}
			unanswered.remove(message.address);
			o.valueChanged(coerce(o.get(), message.args[0]), null);
			return true;
		}
		for (PathParser p : parsers) {
			if (p.parse(message)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean dispatch(String address, Object value) {
		return dispatch(new OscMessage(address, value));
	}

	/** Brings an incoming argument to the type of the value it is for. */
	static Object coerce(Object current, Object in) {
		if (current == null || in == null || current.getClass() == in.getClass()) {
			return in;
		}
		if (current instanceof Integer) {
			if (in instanceof Number) {
				// Rounds to the nearest int, so 2.6 becomes 3; true or false becomes 1 or 0.
				return Math.round(((Number) in).floatValue());
			}
			if (in instanceof Boolean) {
				return (Boolean) in ? 1 : 0;
			}
			if (in instanceof String) {
				try {
					return Integer.parseInt(((String) in).trim());
				} catch (NumberFormatException e) {
					// Unparseable text keeps the current value unchanged.
					return current;
				}
			}
		} else if (current instanceof Float && (in instanceof Number || in instanceof Boolean)) {
			return in instanceof Boolean ? ((Boolean) in ? 1f : 0f) : ((Number) in).floatValue();
		} else if (current instanceof Boolean) {
			if (in instanceof Number) {
				// Any non-zero number is true: 2 gives true, 0 gives false.
				return ((Number) in).intValue() != 0;
			}
			if (in instanceof String) {
				return PathParser.parseFlag((String) in);
			}
		} else if (current instanceof String) {
			return String.valueOf(in);
		}
		return in;
	}
}
