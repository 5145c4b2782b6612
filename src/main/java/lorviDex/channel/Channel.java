package lorviDex.channel;

/**
 * A signal path of the console (input, return, bus, main, DCA) as seen by the routing and effect
 * pages; the channel context {@link lorviDex.context.AppContext} is the one implementation.
 */
public abstract class Channel {

    /** Position in the console's channel array. */
    public final int index;

    protected Channel(int index) {
        this.index = index;
    }
}
