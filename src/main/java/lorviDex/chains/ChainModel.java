/*
 * Supplies the runs of channels that a console's channels are grouped into.
 */
package lorviDex.chains;

/**
 * How the channels of a console fall into chains (groups chosen together).
 */
public interface ChainModel {

	ChannelChain[] getChains();
}
