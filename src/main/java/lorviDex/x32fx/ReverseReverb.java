/*
 * A reverse reverb with eight unkept parameters: decay runs from 140 to 1000 ms (default 500), and
 * the high shelf only cuts.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericEffect;

/**
 * A reverse reverb (type 9).
 */
public final class ReverseReverb extends Effect implements GenericEffect {

	public ReverseReverb(X32_FxProcessingFactoryBase f) {
		super(f, "Reverse Reverb", 0);
		lin("Pre Delay", 0, 200, 0, "ms");
		ms("Decay", 140, 1000, 500);
		num("Rise", 0, 50, 20, "");
		num("Diffuse", 1, 30, 15, "");
		pct("Spread", 50);
		hz("Lo Cut", 10, 500, 10);
		hz("Hi Shv Freq", 200, 20000, 8000);
		db("Hi Shv Gain", -30, 0, 0);
	}
}
