/*
 * A stereo delay whose FACTORS list is shared with the other delay effects in this package, which
 * pick their tap factors by index into it.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericStereoEffect;

/**
 * A stereo delay (type 10).
 */
public final class StereoDelay extends Effect implements GenericStereoEffect {

	/** The tap factors of the delays, relative to their time. */
	static final String[] FACTORS = { "1/4", "1/3", "3/8", "1/2", "2/3", "3/4", "1", "3/2", "2" };

	public StereoDelay(X32_FxProcessingFactoryBase f) {
		super(f, "Stereo Delay", 0);
		pct("Mix", 30);
		ms("Time", 1, 3000, 300);
		list("Mode", 0, "ST", "X", "M");
		// Index 6 is 1, so both sides default to the full delay time.
		list("Factor L", 6, FACTORS);
		list("Factor R", 6, FACTORS);
		lin("Offset L/R", -100, 100, 0, "ms");
		hz("Lo Cut", 10, 500, 10);
		hz("Hi Cut", 200, 20000, 20000);
		hz("Feed Lo Cut", 10, 500, 10);
		pct("Feed Left", 40);
		pct("Feed Right", 40);
		hz("Feed Hi Cut", 200, 20000, 20000);
	}
}
