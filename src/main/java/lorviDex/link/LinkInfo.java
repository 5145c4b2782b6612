/*
 * Starts unlinkable with id -1; ChannelLinks sets both fields on paired channels.
 */
package lorviDex.link;

/**
 * Whether a channel can be linked with its neighbour, and the number of its pair (see ChannelLinks).
 */
public final class LinkInfo {

	public boolean available;
	public int id = -1;
}
