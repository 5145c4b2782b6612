/*
 * Base for the console's signal paths. It holds a fixed position in the channel array and an
 * insert point that stays null unless something assigns it.
 */
package lorviDex.channel;

/**
 * A signal path of the console (input, return, bus, main, DCA) as seen by the routing and effect
 * pages; the channel context {@link lorviDex.context.AppContext} is the one implementation.
 */
public abstract class Channel {

	/** Position in the console's channel array. */
	public final int index;

	/** The channel's insert point, where it has one (an FX table row reads it); null otherwise. */
	public lorviDex.channels.items.InsertConfig insertConfig;

	protected Channel(int index) {
		this.index = index;
	}
}
