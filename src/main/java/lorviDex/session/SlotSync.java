package lorviDex.session;

import lorviDex.observable.Observable;

/**
 * The console's selected channel ({@code /select}, see dynamics.ChannelProcessing) as the slot
 * screens follow it: a slot shown selects its channel locally and on the console, and while the
 * remote is linked to the console stepping through slots steps the console's selection.
 */
public final class SlotSync {

    private final MixerSession session;

    SlotSync(MixerSession session) {
        this.session = session;
    }

    public boolean isActive() {
        return cursor() != null;
    }

    public void setSlot(int channel, int slot) {
        if (channel != slot) {
            session.selection.select(slot);
        }
        Observable<Integer> c = cursor();
        if (c != null && c.get() != slot) {
            c.set(slot, this);
        }
    }

    public int next() {
        return step(1);
    }

    public int previous() {
        return step(-1);
    }

    private int step(int delta) {
        int n = session.console.channels.length;
        int slot = Math.floorMod(cursor().get() + delta, n);
        cursor().set(slot, this);
        return slot;
    }

    @SuppressWarnings("unchecked")
    private Observable<Integer> cursor() {
        return session.console == null ? null : (Observable<Integer>) session.console.parameters.lookup("/select");
    }
}
