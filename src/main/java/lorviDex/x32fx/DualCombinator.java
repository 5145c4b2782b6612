/*
 * Two Combinators kept as first and second, each given the next value from next() in turn, so
 * first is always built before second.
 */
package lorviDex.x32fx;

import lorviDex.fxtypes.ChannelGroupPairEffect;
import lorviDex.params.DualMultibandParams;

/**
 * Two five-band compressors A and B (type 40).
 */
public final class DualCombinator extends DualMultibandParams implements ChannelGroupPairEffect {

	public DualCombinator(X32_FxProcessingFactoryBase f) {
		super(f, "Dual Combinator", 0);
		first = part(new Combinator(f, next()));
		second = part(new Combinator(f, next()));
	}
}
