/*
 * Builds the console's channel chains from its linkable pairs, giving one two-channel chain per
 * pair.
 */
package lorviDex.pairs;

import java.util.ArrayList;
import java.util.List;

import lorviDex.chains.ChainModel;
import lorviDex.chains.ChannelChain;
import lorviDex.context.AppContext;
import lorviDex.processor.ProcessorContext;

/**
 * The channel pairs of a console: the pairs it can link (odd and even neighbours, see
 * link.ChannelLinks).
 */
public final class PairChainModel implements ChainModel {

	private final ProcessorContext<?> processor;

	public PairChainModel(ProcessorContext<?> processor) {
		this.processor = processor;
	}

	@Override
	public ChannelChain[] getChains() {
		List<ChannelChain> out = new ArrayList<>();
		for (AppContext c : processor.channels) {
			// A chain is added only for the channel that linkedPair returns first, so each pair
			// appears once, starting at that channel's index with length 2.
			if (c.linkInfo.available && processor.linkedPair(c)[0] == c) {
				out.add(new ChannelChain(c.index, 2));
			}
		}
		return out.toArray(new ChannelChain[0]);
	}
}
