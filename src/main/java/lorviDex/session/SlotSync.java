/*
 * Ties the slot screens to the /select parameter in the session console's parameters: showing a
 * slot updates the session selection and that cursor, and next and previous move the cursor with
 * wrap-around. Without a console the cursor is null and the sync counts as inactive.
 */
package lorviDex.session;

import lorviDex.observable.Observable;

/**
 * The console's selected channel ({@code /select}) as the slot screens follow it: a slot shown
 * becomes the selected channel here and on the console; stepping steps the console's selection.
 */
public final class SlotSync {

	private final MixerSession session;

	SlotSync(MixerSession session) {
		this.session = session;
	}

	public boolean isActive() {
		return cursor() != null;
	}

	/**
	 * The session selection changes only when slot differs from channel; the cursor is set only
	 * when it exists and holds a different value, so an unchanged slot sends nothing.
	 */
	public void setSlot(int channel, int slot) {
		if (channel != slot) {
			session.selection.select(slot);
		}
		if (isActive() && cursor().get() != slot) {
			cursor().set(slot, this);
		}
	}

	public int next() {
		return step(1);
	}

	public int previous() {
		return step(-1);
	}

	/**
	 * Wraps within the console's channel count: with 16 channels, stepping -1 from 0 gives
	 * floorMod(-1, 16) = 15, and +1 from 15 gives 0. Needs a console, since cursor() is null
	 * without one.
	 */
	private int step(int delta) {
		int slot = Math.floorMod(cursor().get() + delta, session.console.channels.length);
		cursor().set(slot, this);
		return slot;
	}

	@SuppressWarnings("unchecked")
	private Observable<Integer> cursor() {
		return session.console == null ? null : (Observable<Integer>) session.console.parameters.lookup("/select");
	}
}
