/*
 * Two LeisureCompressors suffixed A and B and kept as left and right, each given the next value
 * from next(), with A created first.
 */
package lorviDex.x32fx;

import lorviDex.fxtypes.LeftRightEffect;
import lorviDex.params.StereoStripParams;

/**
 * Two optical compressors A and B (type 45).
 */
public final class DualLeisureCompressor extends StereoStripParams implements LeftRightEffect {

	public DualLeisureCompressor(X32_FxProcessingFactoryBase f) {
		super(f, "Dual Leisure Comp", 0);
		left = part(new LeisureCompressor(f, next(), " A"));
		right = part(new LeisureCompressor(f, next(), " B"));
	}
}
