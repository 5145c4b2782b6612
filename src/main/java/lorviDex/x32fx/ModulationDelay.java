/*
 * A modulated delay into a reverb with twelve parameters not kept in fields; Factor defaults to
 * index 6 of StereoDelay.FACTORS, which is 1, and Reverb defaults to index 1, which is Club.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericEffect;

/**
 * A modulated delay into a reverb (type 26).
 */
public final class ModulationDelay extends Effect implements GenericEffect {

	public ModulationDelay(X32_FxProcessingFactoryBase f) {
		super(f, "Modulation Delay", 0);
		ms("Time", 1, 3000, 400);
		list("Delay Mode", 0, "Parallel", "Serial");
		list("Factor", 6, StereoDelay.FACTORS);
		pct("Feedback", 30);
		hz("Lo Cut", 10, 500, 10);
		hz("Hi Cut", 200, 20000, 20000);
		pct("Depth", 30);
		log("Rate", 0.05f, 10, 0.5f, "Hz");
		list("Reverb", 1, "Ambience", "Club", "Hall");
		log("Decay", 1, 10, 2, "s");
		hz("Damping", 1000, 20000, 5000);
		num("Balance", -100, 100, 0, "%");
	}
}
