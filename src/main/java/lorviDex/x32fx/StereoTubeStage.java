/*
 * Registers a stereo tube stage's controls: an Off/On switch, drive with even and odd harmonic
 * amounts, gain, low and high cut filters, and low and high shelving bands with gain and
 * frequency.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericStereoEffect;

/**
 * A tube stage with a shelving EQ (type 58).
 */
public final class StereoTubeStage extends Effect implements GenericStereoEffect {

	public StereoTubeStage(X32_FxProcessingFactoryBase f) {
		// Equivalent to passing first as 0 to the two-argument constructor.
		this(f, 0);
	}

	public StereoTubeStage(X32_FxProcessingFactoryBase f, int first) {
		super(f, "Stereo Tube Stage", first);
		list("Active", 1, "Off", "On");
		pct("Drive", 30);
		pct("Even Harm", 20);
		pct("Odd Harm", 20);
		db("Gain", -12, 12, 0);
		hz("Lo Cut", 10, 500, 10);
		hz("Hi Cut", 200, 20000, 20000);
		db("Lo Gain", -12, 12, 0);
		hz("Lo Freq", 20, 400, 100);
		db("Hi Gain", -12, 12, 0);
		hz("Hi Freq", 2000, 20000, 8000);
	}
}
