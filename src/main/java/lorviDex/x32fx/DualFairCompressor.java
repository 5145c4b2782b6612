/*
 * Two FairCompressors suffixed A and B, built without balance and kept as left and right, each
 * given the next value from next().
 */
package lorviDex.x32fx;

import lorviDex.fxtypes.DualEffect;
import lorviDex.params.DualFxParams;

/**
 * Two valve-style compressors A and B (type 43).
 */
public final class DualFairCompressor extends DualFxParams implements DualEffect {

	public DualFairCompressor(X32_FxProcessingFactoryBase f) {
		super(f, "Dual Fair Comp", 0);
		left = part(new FairCompressor(f, next(), " A", false));
		right = part(new FairCompressor(f, next(), " B", false));
	}
}
