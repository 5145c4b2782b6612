/*
 * Creates the single primary Display from the registry at construction and always hands out that
 * same one.
 */
package lorviDex.surface;

import lorviDex.sync.SyncRegistry;

/**
 * The screens of a console; the consoles known have one, the primary.
 */
public final class Displays {

	private final Display primary;

	public Displays(SyncRegistry r) {
		primary = new Display(r);
	}

	public Display getPrimary() {
		return primary;
	}
}
