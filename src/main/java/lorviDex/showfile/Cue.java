/*
 * A slot with four parameters registered under the cue path. A cue is playable only while it is
 * used and not skipped, and states returns the two observables that decide this.
 */
package lorviDex.showfile;

import lorviDex.library.Slot;
import lorviDex.observable.Observable;
import lorviDex.param.Parameter;
import lorviDex.sync.SyncRegistry;

/**
 * A cue slot under {@code /cue/<i>/}: its cue {@code number} (100-49999), name, the {@code scene}
 * and {@code snippet} it loads (-1: none) and {@code skip} (a skipped cue never comes next). The
 * console keeps the cues sorted by number.
 */
public class Cue extends Slot {

	public final Parameter<Integer> number;
	public final Parameter<Integer> scene;
	public final Parameter<Integer> snippet;
	public final Parameter<Boolean> skip;

	public Cue(SyncRegistry registry, int index) {
		super(registry, "cue", index);
		number = param("number", 0);
		scene = param("scene", -1);
		snippet = param("snippet", -1);
		skip = param("skip", false);
	}

	public int getNumber() {
		// An unset number reads as 0, which lies below the lowest valid cue number.
		Integer n = number.get();
		return n == null ? 0 : n;
	}

	@Override
	protected boolean isPlayable() {
		// Boolean.TRUE.equals treats an unset skip as not skipped.
		return isUsed() && !Boolean.TRUE.equals(skip.get());
	}

	@Override
	protected Observable<?>[] states() {
		// These are exactly the two values isPlayable reads.
		return new Observable<?>[] { used, skip };
	}
}
