/*
 * Holds one session option, the remote's linked flag, as an observable that starts false so
 * watchers see changes; isLinked reads its present value.
 */
package lorviDex.session;

import lorviDex.observable.Observable;
import lorviDex.observable.Observables;

/**
 * Session options: whether the remote is linked to the console's channel selection (then the slot
 * screens step through the console's selection).
 */
public final class Options {

	public static final class Remote {
		public final Observable<Boolean> linked = Observables.of(false);

		public boolean isLinked() {
			return linked.get();
		}
	}

	public final Remote remote = new Remote();
}
