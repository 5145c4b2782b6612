package lorviDex.channels.items;

import lorviDex.context.AppContext;
import lorviDex.observable.Observable;

/**
 * A channel's insert point: {@code <prefix>/insert/sel} (int, where the insert goes: 0 none; for a
 * mono channel the FX input 1, 2 ... (two per rack), for a stereo channel the rack 1, 2 ...; rack is
 * the same value) and {@code <prefix>/insert/on} (boolean).
 */
public class InsertConfig {

    /** The channel that owns the insert. */
    public final AppContext source;
    public final Observable<Integer> fxSlot;
    public final Observable<Integer> rack;
    public final Observable<Boolean> enabled;

    public InsertConfig(AppContext channel) {
        source = channel;
        fxSlot = channel.param("insert/sel", null, 0, AppContext.CONFIG);
        rack = fxSlot;
        enabled = channel.param("insert/on", null, false, AppContext.CONFIG);
    }
}
