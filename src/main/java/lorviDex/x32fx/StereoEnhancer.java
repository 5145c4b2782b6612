/*
 * An enhancer of bass, mids and highs whose gains all start at 0 and whose Solo list defaults to
 * Off.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericStereoEffect;

/**
 * An enhancer of bass, mids and highs (type 49).
 */
public final class StereoEnhancer extends Effect implements GenericStereoEffect {

	public StereoEnhancer(X32_FxProcessingFactoryBase f) {
		// The standalone form passes 0; the two-argument form lets DualEnhancer give each part its
		// own value from next().
		this(f, 0);
	}

	public StereoEnhancer(X32_FxProcessingFactoryBase f, int first) {
		super(f, "Stereo Enhancer", first);
		db("Out Gain", -12, 12, 0);
		pct("Spread", 50);
		pct("Bass Gain", 0);
		num("Bass Freq", 1, 50, 20, "");
		pct("Mid Gain", 0);
		num("Mid Q", 1, 50, 20, "");
		pct("Hi Gain", 0);
		num("Hi Freq", 1, 50, 20, "");
		list("Solo", 0, "Off", "On");
	}
}
