/*
 * Two FairCompressors suffixed M and S, built without balance and kept as left and right, with M
 * given the first value from next().
 */
package lorviDex.x32fx;

import lorviDex.fxtypes.MsEffect;
import lorviDex.params.DualTrimParams;

/**
 * Two valve-style compressors on the mid and side signal (type 42).
 */
public final class MidSideFairCompressor extends DualTrimParams implements MsEffect {

	public MidSideFairCompressor(X32_FxProcessingFactoryBase f) {
		super(f, "M/S Fair Comp", 0);
		left = part(new FairCompressor(f, next(), " M", false));
		right = part(new FairCompressor(f, next(), " S", false));
	}
}
