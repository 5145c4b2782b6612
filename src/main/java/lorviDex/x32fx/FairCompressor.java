/*
 * A valve-style compressor named from the caller's suffix (for example, " A" gives Fair Comp A).
 * Its fields hold other labels: pan holds Threshold and comp holds Out Gain.
 */
package lorviDex.x32fx;

import lorviDex.fxtypes.MixerEffect;
import lorviDex.settings.MixerSettings;

/**
 * A valve-style compressor; stereo adds a balance, and dual forms are two of them (type 41).
 */
public final class FairCompressor extends MixerSettings implements MixerEffect {

	public FairCompressor(X32_FxProcessingFactoryBase f, int first, String suffix, boolean stereo) {
		super(f, "Fair Comp" + suffix, first);
		active = toggle("Active", true);
		level = db("Input Gain", -20, 20, 0);
		pan = lin("Threshold", 0, 10, 5, "");
		insert = list("Time", 1, "1", "2", "3", "4", "5", "6");
		limit = pct("Bias", 50);
		comp = db("Out Gain", -18, 6, 0);
		// Balance is created only when stereo is true; the dual and M/S forms pass false, so
		// balance is never assigned for them.
		if (stereo) {
			balance = num("Balance", -100, 100, 0, "%");
		}
	}
}
