/*
 * A stereo imager whose MidSideEffect fields hold parameters labelled differently from the field
 * names: bypass holds the Active toggle (on by default), inputLevel holds St Spread and trimLevel
 * holds LMF Spread.
 */
package lorviDex.x32fx;

import lorviDex.effects.MidSideEffect;
import lorviDex.effects.StripEffect;

/**
 * A stereo imager with M/S input and output and a correlation meter (type 53).
 */
public final class EdisonImager extends MidSideEffect implements StripEffect {

	public EdisonImager(X32_FxProcessingFactoryBase f) {
		super(f, "Edison Imager", 0);
		bypass = toggle("Active", true);
		msInput = toggle("M/S Input", false);
		msOutput = toggle("M/S Output", false);
		inputLevel = num("St Spread", -50, 50, 0, "");
		trimLevel = num("LMF Spread", -50, 50, 0, "");
		panLevel = num("Balance", -50, 50, 0, "");
		// Center Freq runs from 100 to 1000 Hz (default 300), and outLevel holds Out Gain from -12
		// to 12 dB.
		boostLevel = hz("Center Freq", 100, 1000, 300);
		outLevel = db("Out Gain", -12, 12, 0);
	}
}
