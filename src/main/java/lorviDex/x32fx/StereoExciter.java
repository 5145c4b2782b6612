package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericStereoEffect;

/**
 * An exciter adding harmonics above a tuned frequency (type 51).
 */
public final class StereoExciter extends Effect implements GenericStereoEffect {

	/**
	 * An exciter with no standalone constructor, so it is always built with a caller's first
	 * value; tune runs from 1 to 10 kHz (default 5 kHz).
	 */
	public StereoExciter(X32_FxProcessingFactoryBase f, int first) {
		super(f, "Stereo Exciter", first);
		hz("Tune", 1000, 10000, 5000);
		pct("Peak", 50);
		pct("Zero Fill", 0);
		num("Timbre", -50, 50, 0, "");
		pct("Harmonics", 20);
		pct("Mix", 50);
		list("Solo", 0, "Off", "On");
	}
}
