/*
 * Declares the controls of a wide stereo effect: balance, mono and stereo pan percentages, a
 * shelving band with gain, frequency and Q, and an output gain, all registered in the constructor.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericWideEffect;

/**
 * A stereo imager with a shelving EQ (type 52).
 */
public final class StereoImager extends Effect implements GenericWideEffect {

	public StereoImager(X32_FxProcessingFactoryBase f) {
		super(f, "Stereo Imager", 0);
		num("Balance", -100, 100, 0, "%");
		num("Mono Pan", -100, 100, 0, "%");
		num("Stereo Pan", -100, 100, 0, "%");
		db("Shv Gain", -12, 12, 0);
		hz("Shv Freq", 100, 1000, 300);
		lin("Shv Q", 1, 10, 5, "");
		db("Out Gain", -12, 12, 0);
	}
}
