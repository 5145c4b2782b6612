/*
 * A gated reverb whose nine parameters are declared but not kept in fields; decay is in ms (140 to
 * 1000, default 300), and the high shelf can only cut, from -30 to 0 dB.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.MonitorBusEffect;

/**
 * A gated reverb, nine parameters edited as six gauges above three (type 8).
 */
public final class GatedReverb extends Effect implements MonitorBusEffect {

	public GatedReverb(X32_FxProcessingFactoryBase f) {
		super(f, "Gated Reverb", 0);
		lin("Pre Delay", 0, 200, 0, "ms");
		ms("Decay", 140, 1000, 300);
		num("Attack", 0, 30, 5, "");
		num("Density", 1, 50, 25, "");
		pct("Spread", 50);
		hz("Lo Cut", 10, 500, 10);
		hz("Hi Shv Freq", 200, 20000, 5000);
		db("Hi Shv Gain", -30, 0, 0);
		num("Diffuse", 1, 30, 20, "");
	}
}
