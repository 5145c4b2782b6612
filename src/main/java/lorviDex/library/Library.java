/*
 * Mirrors one fixed list of show slots and drives it from the pages. The slots are built elsewhere
 * and handed in, the current position is a registered console parameter, and commands leave as OSC
 * messages over the registry's link. The next index is a derived view, recomputed from the current
 * position and the states of every slot.
 */
package lorviDex.library;

import java.util.ArrayList;
import java.util.List;

import lorviDex.binding.ValueView;
import lorviDex.media.Playlist;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.osc.OscMessage;
import lorviDex.param.Parameter;
import lorviDex.sync.SyncRegistry;

/**
 * A fixed list of show slots of one kind (scene, snippet, cue, snapshot) mirrored from the
 * console. {@code /<kind>/current} is the slot loaded last (-1: none); the next one is the first
 * playable slot after it. Commands go to the console: {@code /load <kind> <i>},
 * {@code /delete <kind> <i>}, {@code /save <kind> <i> <name> [<description>]}; the console answers
 * with the changed slot values.
 */
public class Library<T extends Slot> implements Playlist {

	public final String kind;
	/** The slots (the same array under the three names the pages use). */
	public final T[] entries;
	public final T[] items;
	public final T[] slots;
	/** The current slot, read as current.indices (table highlight) and state.current. */
	public final Position current;
	public final Position state;
	public final Events events = new Events();
	private final SyncRegistry registry;
	private final NextIndex next;

	public Library(SyncRegistry registry, String kind, T[] entries) {
		this.registry = registry;
		this.kind = kind;
		this.entries = entries;
		this.items = entries;
		this.slots = entries;
		// Starts at -1, meaning no slot has been loaded, until the console reports one.
		current = new Position(registry.register(registry.create("/" + kind + "/current", null, -1)));
		state = current;
		// Built only after current is set, because the NextIndex constructor calls sources(),
		// which reads current.current.
		next = new NextIndex();
		for (T e : entries) {
			// The listener forwards the slot's index, not the used value, with the original
			// sender, so events.changed always holds the index of the last slot that was stored or
			// cleared.
			e.used.addListener((value, sender) -> events.changed.set(e.index, sender));
		}
	}

	/** Loads slot i on the console. */
	public void load(int i) {
		send("/load", kind, i);
	}

	/** Clears slot i on the console. */
	public void delete(int i) {
		send("/delete", kind, i);
	}

	/** Stores a new entry with a number and name (cues: the console sorts them by number). */
	public void add(int number, String name) {
		send("/save", kind, number, name);
	}

	/** Stores the current values in slot i under a name. */
	public void save(int i, String name) {
		send("/save", kind, i, name);
	}

	private void send(String command, Object... args) {
		// Without a link the command is dropped; nothing is queued or retried.
		if (registry.link != null) {
			registry.link.send(OscMessage.encode(command, args));
		}
	}

	public T getItem(int i) {
		return entries[i];
	}

	@Override
	public T get(int i) {
		return entries[i];
	}

	@Override
	public int size() {
		return entries.length;
	}

	@Override
	public Observable<Integer> currentIndex() {
		return current.current;
	}

	@Override
	public Observable<Integer> nextIndex() {
		return next;
	}

	/** The current slot of the list. */
	public static final class Position {

		public final Parameter<Integer> current;
		public final Observable<Integer>[] indices;

		@SuppressWarnings("unchecked")
		Position(Parameter<Integer> current) {
			this.current = current;
			this.indices = new Observable[] { current };
		}
	}

	/** Changes of the list: changed carries the index of a slot that was stored or cleared. */
	public static final class Events {

		public final Observables<Integer> changed = Observables.of(-1);
	}

	/** The first playable slot after the current one, or -1. */
	private final class NextIndex extends ValueView<Integer> {

		NextIndex() {
			super(sources());
		}

		@Override
		public Integer get() {
			Integer c = current.current.get();
			// Starts at slot 0 when nothing is loaded (null or negative), otherwise just after the
			// current slot, with no wrap to the start: current 2 with slots 3 and 4 unused and 5
			// used gives 5, and current at the last slot gives -1.
			for (int i = c == null || c < 0 ? 0 : c + 1; i < entries.length; i++) {
				if (entries[i].isPlayable()) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public void set(Integer value, Object sender) {
		}
	}

	/**
	 * Lists current plus every slot's states(), so the next index is recomputed when the position
	 * moves or when any slot's playability changes, including values a subclass adds to states().
	 */
	private Observable<?>[] sources() {
		List<Observable<?>> all = new ArrayList<>();
		all.add(current.current);
		for (T e : entries) {
			for (Observable<?> s : e.states()) {
				all.add(s);
			}
		}
		return all.toArray(new Observable<?>[0]);
	}
}
