/*
 * An optical compressor with a suffixed name whose WaveSettings fields hold other labels: level
 * holds Gain, insert holds Peak, and pan holds Out Gain from -18 to 6 dB.
 */
package lorviDex.x32fx;

import lorviDex.fxtypes.WaveEffect;
import lorviDex.settings.WaveSettings;

/**
 * An optical compressor with a Comp/Limit mode (type 44).
 */
public final class LeisureCompressor extends WaveSettings implements WaveEffect {

	public LeisureCompressor(X32_FxProcessingFactoryBase f, int first, String suffix) {
		super(f, "Leisure Comp" + suffix, first);
		active = toggle("Active", true);
		mode = choice("Mode", 0, "Comp", "Limit");
		level = pct("Gain", 50);
		insert = pct("Peak", 30);
		pan = db("Out Gain", -18, 6, 0);
	}
}
