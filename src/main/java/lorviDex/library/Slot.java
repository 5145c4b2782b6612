/*
 * Base of every mirrored show or preset slot: it registers one console parameter per field under a
 * path built from the kind and the index, and answers the playlist's questions from those
 * parameters.
 */
package lorviDex.library;

import lorviDex.media.Playlist;
import lorviDex.observable.Observable;
import lorviDex.param.Parameter;
import lorviDex.sync.SyncRegistry;

/**
 * One numbered slot of a show list kept by the console (a scene, snippet, cue or snapshot). Its
 * values are console parameters under {@code /<kind>/<index>/}: every kind has {@code name}
 * (string) and {@code used} (int, 1 while the slot holds something).
 */
public class Slot implements Playlist.Entry {

	public final int index;
	public final Parameter<String> name;
	public final Parameter<Integer> used;
	private final SyncRegistry registry;
	private final String prefix;

	protected Slot(SyncRegistry registry, String kind, int index) {
		this.registry = registry;
		this.index = index;
		this.prefix = "/" + kind + "/" + index + "/";
		// Registered in the constructor, so the prefix must already be set; subclasses add their
		// own fields through param after super returns.
		name = param("name", "");
		used = param("used", 0);
	}

	/** Creates and registers the slot's parameter at its prefix plus field. */
	protected final <V> Parameter<V> param(String field, V initial) {
		return registry.register(registry.create(prefix + field, null, initial));
	}

	@Override
	public Observable<String> getName() {
		return name;
	}

	public boolean isUsed() {
		Integer u = used.get();
		// A used value not yet received (null) counts as empty, as does 0; any other number counts
		// as holding something.
		return u != null && u != 0;
	}

	/** Whether the slot can come next in the list. */
	protected boolean isPlayable() {
		return isUsed();
	}

	/** The values isPlayable depends on. */
	protected Observable<?>[] states() {
		return new Observable<?>[] { used };
	}
}
