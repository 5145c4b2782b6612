/*
 * Two UltimoCompressors suffixed A and B and kept as primary and secondary, each given the next
 * value from next(), with A created first.
 */
package lorviDex.x32fx;

import lorviDex.fxmodel.StereoRatioParams;
import lorviDex.fxtypes.SplitEffect;

/**
 * Two fast compressors A and B (type 47).
 */
public final class DualUltimoCompressor extends StereoRatioParams implements SplitEffect {

	public DualUltimoCompressor(X32_FxProcessingFactoryBase f) {
		super(f, "Dual Ultimo Comp", 0);
		primary = part(new UltimoCompressor(f, next(), " A"));
		secondary = part(new UltimoCompressor(f, next(), " B"));
	}
}
