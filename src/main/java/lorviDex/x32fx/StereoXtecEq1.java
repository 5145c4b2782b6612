/*
 * Declares a stereo program EQ whose low, high and attenuation frequencies are stepped label
 * lists, with 0 to 10 boost, attenuation and width amounts, an Off/On switch and a ±12 dB gain.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericStereoEffect;

/**
 * A passive-style program EQ with boost and cut of lows and highs (type 33).
 */
public final class StereoXtecEq1 extends Effect implements GenericStereoEffect {

	public StereoXtecEq1(X32_FxProcessingFactoryBase f) {
		// Delegates with first set to 0, so both constructors register the same parameters in the
		// same order.
		this(f, 0);
	}

	public StereoXtecEq1(X32_FxProcessingFactoryBase f, int first) {
		super(f, "Stereo Xtec EQ1", first);
		list("Active", 1, "Off", "On");
		db("Gain", -12, 12, 0);
		list("Lo Freq", 1, "20", "30", "60", "100");
		lin("Lo Boost", 0, 10, 0, "");
		lin("Lo Atten", 0, 10, 0, "");
		list("Hi Freq", 3, "3k", "4k", "5k", "8k", "10k", "12k", "16k");
		lin("Hi Boost", 0, 10, 0, "");
		lin("Hi Width", 0, 10, 5, "");
		list("Atten Freq", 1, "5k", "10k", "20k");
		lin("Hi Atten", 0, 10, 0, "");
	}
}
