/*
 * Builds a three-tap delay on the crossfeed parameter layout: base time, gain, pan and feedback
 * with low and high cuts, then taps A and B each with a factor from StereoDelay.FACTORS, a gain
 * and a pan, and three switches.
 */
package lorviDex.x32fx;

import lorviDex.effects.ChannelEffect;
import lorviDex.params.CrossfeedParams;

/**
 * A delay with a base tap and taps A and B at factors of its time (type 11).
 */
public final class ThreeTapDelay extends CrossfeedParams implements ChannelEffect {

	public ThreeTapDelay(X32_FxProcessingFactoryBase f) {
		super(f, "3-Tap Delay", 0);
		// The inherited fields are filled in the order the parameters are created; each field
		// holds exactly the parameter built on its own line, so the label passed in tells which
		// control it is.
		inputGain = ms("Time", 1, 3000, 300);
		leftGain = db("Gain", -48, 0, 0);
		midGain = num("Pan", -100, 100, 0, "");
		sideGain = pct("Feedback", 40);
		rightGain = hz("Lo Cut", 10, 500, 10);
		leftPan = hz("Hi Cut", 200, 20000, 20000);
		rightPan = list("Factor A", 3, StereoDelay.FACTORS);
		lowBandGain = db("Gain A", -48, 0, -6);
		lowBandPan = num("Pan A", -100, 100, -50, "");
		outputGain = list("Factor B", 6, StereoDelay.FACTORS);
		highBandGain = db("Gain B", -48, 0, -12);
		highBandPan = num("Pan B", -100, 100, 50, "");
		crossfeed = toggle("X-Feed", false);
		mono = toggle("Mono", false);
		dry = toggle("Dry", false);
	}
}
