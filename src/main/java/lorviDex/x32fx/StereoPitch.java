/*
 * Lists a stereo pitch shifter's parameters: semitone and cent offsets, a delay, low and high cut
 * filters and a mix, with first passed to the base effect.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericStereoEffect;

/**
 * A pitch shifter (type 60).
 */
public final class StereoPitch extends Effect implements GenericStereoEffect {

	public StereoPitch(X32_FxProcessingFactoryBase f) {
		// Same as calling the two-argument constructor with first set to 0.
		this(f, 0);
	}

	public StereoPitch(X32_FxProcessingFactoryBase f, int first) {
		super(f, "Stereo Pitch", first);
		num("Semitone", -12, 12, 0, "");
		num("Cent", -50, 50, 0, "");
		ms("Delay", 1, 100, 1);
		hz("Lo Cut", 10, 500, 10);
		hz("Hi Cut", 200, 20000, 20000);
		pct("Mix", 100);
	}
}
