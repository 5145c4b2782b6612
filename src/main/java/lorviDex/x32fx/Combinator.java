/*
 * A five-band compressor that hands its caller's first value to MultibandParams, which lets
 * DualCombinator build two with different values.
 */
package lorviDex.x32fx;

import lorviDex.fxtypes.ChannelGroupEffect;
import lorviDex.params.MultibandParams;

/**
 * A five-band compressor; a dual one is two of them (type 39).
 */
public final class Combinator extends MultibandParams implements ChannelGroupEffect {

	public Combinator(X32_FxProcessingFactoryBase f, int first) {
		super(f, "Combinator", first);
		active = toggle("Active", true);
		gain = pct("Mix", 100);
		frequency = num("Xover", -50, 50, 0, "%");
		q = lin("Knee", 0, 5, 2, "");
		auto = toggle("Auto Release", false);
		slope48 = toggle("48dB Slope", false);
		ratio = log("Ratio", 1.1f, 10, 2, "");
		attack = ms("Attack", 0.5f, 100, 10);
		threshold = db("Threshold", -40, 0, -10);
		sbc = toggle("SBC", false);
		release = ms("Release", 20, 3000, 200);
		makeup = db("Out Gain", -10, 10, 0);
		// The Meter default is index 0, which is GR; the Solo default is index 0, which is Off.
		mode = choice("Meter", 0, "GR", "Peak");
		solo = choice("Solo", 0, "Off", "1", "2", "3", "4", "5");
		// Each band gets Thresh, Gain and Bypass, numbered from 1 and created in that order; for
		// example, i = 0 gives Thresh 1, Gain 1 and Bypass 1.
		for (int i = 0; i < bands.length; i++) {
			bands[i] = new Band(db("Thresh " + (i + 1), -10, 10, 0), db("Gain " + (i + 1), -15, 15, 0),
					toggle("Bypass " + (i + 1), false));
		}
	}
}
