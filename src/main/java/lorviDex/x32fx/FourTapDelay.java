/*
 * A delay whose CrossfeedEffect fields hold parameters with their own labels; each of the three
 * taps picks a factor from StereoDelay.FACTORS by index, and each tap's gain is lower than the one
 * before.
 */
package lorviDex.x32fx;

import lorviDex.effects.CrossfeedEffect;
import lorviDex.effects.SendEffect;

/**
 * A delay with a base tap and taps A, B and C at factors of its time (type 12).
 */
public final class FourTapDelay extends CrossfeedEffect implements SendEffect {

	public FourTapDelay(X32_FxProcessingFactoryBase f) {
		super(f, "4-Tap Delay", 0);
		inputA = ms("Time", 1, 3000, 300);
		inputB = db("Gain", -48, 0, 0);
		inputC = pct("Feedback", 40);
		inputD = hz("Lo Cut", 10, 500, 10);
		inputE = hz("Hi Cut", 200, 20000, 20000);
		inputF = pct("Spread", 50);
		// The default indices 3, 5 and 6 give factors 1/2, 3/4 and 1 for taps A, B and C, with
		// gains of -6, -12 and -18 dB.
		gainA = list("Factor A", 3, StereoDelay.FACTORS);
		gainB = db("Gain A", -48, 0, -6);
		panA = list("Factor B", 5, StereoDelay.FACTORS);
		panB = db("Gain B", -48, 0, -12);
		sendA = list("Factor C", 6, StereoDelay.FACTORS);
		sendB = db("Gain C", -48, 0, -18);
		crossfeed = toggle("X-Feed", false);
		mono = toggle("Mono", false);
		dry = toggle("Dry", false);
	}
}
