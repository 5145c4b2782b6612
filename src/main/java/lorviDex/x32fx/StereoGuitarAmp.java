/*
 * A guitar amp with cabinet whose Active and Cabinet lists both default to On.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericStereoEffect;

/**
 * A guitar amp with cabinet (type 56).
 */
public final class StereoGuitarAmp extends Effect implements GenericStereoEffect {

	public StereoGuitarAmp(X32_FxProcessingFactoryBase f) {
		// The standalone form passes 0; DualGuitarAmp uses the two-argument form with values from
		// next().
		this(f, 0);
	}

	public StereoGuitarAmp(X32_FxProcessingFactoryBase f, int first) {
		super(f, "Stereo Guitar Amp", first);
		list("Active", 1, "Off", "On");
		pct("Preamp", 50);
		pct("Buzz", 30);
		pct("Punch", 30);
		pct("Crunch", 30);
		pct("Drive", 50);
		db("Level", -12, 12, 0);
		lin("Low", -10, 10, 0, "");
		lin("High", -10, 10, 0, "");
		list("Cabinet", 1, "Off", "On");
	}
}
