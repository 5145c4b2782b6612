/*
 * Registers a stereo EQ of three bands whose frequencies come from fixed label lists, each band
 * with a ±10 dB gain, plus an Off/On switch and an overall ±12 dB gain created last.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericStereoEffect;

/**
 * A mid-range program EQ of three stepped bands (type 35).
 */
public final class StereoXtecEq5 extends Effect implements GenericStereoEffect {

	public StereoXtecEq5(X32_FxProcessingFactoryBase f) {
		// Delegates with first set to 0; the two-argument form lets a caller pick another value.
		this(f, 0);
	}

	public StereoXtecEq5(X32_FxProcessingFactoryBase f, int first) {
		super(f, "Stereo Xtec EQ5", first);
		list("Active", 1, "Off", "On");
		list("Lo Freq", 1, "200", "300", "500", "700", "1k");
		db("Lo Gain", -10, 10, 0);
		list("Mid Freq", 2, "200", "300", "500", "700", "1k", "1.5k", "2k", "3k", "4k", "5k", "7k");
		db("Mid Gain", -10, 10, 0);
		list("Hi Freq", 1, "1.5k", "2k", "3k", "4k", "5k");
		db("Hi Gain", -10, 10, 0);
		db("Gain", -12, 12, 0);
	}
}
