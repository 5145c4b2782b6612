package lorviDex.session;

import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.processor.ProcessorContext;

/**
 * The mixing session of the connected console: the console itself and the way the home screen
 * pages through its channels.
 */
public final class MixerSession {

    /** The connected console, or null. */
    public ProcessorContext<?> console;

    /** How many channels one layer of the home screen shows. */
    public final Observable<Integer> channelsPerLayer = Observables.of(8);

    public boolean isConnected() {
        return console != null && !console.isOffline();
    }

    public void setChannelsPerLayer(int count) {
        channelsPerLayer.set(count, this);
    }
}
