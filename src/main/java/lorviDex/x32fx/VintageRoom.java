/*
 * Declares a room reverb's parameters: reverb delay and decay, low and high multipliers, cut
 * filters, density, early-reflection level and delay, reverb level and an Off/On freeze list.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericEffect;

/**
 * A vintage room reverb with early reflections (type 7).
 */
public final class VintageRoom extends Effect implements GenericEffect {

	public VintageRoom(X32_FxProcessingFactoryBase f) {
		super(f, "Vintage Room", 0);
		lin("Rev Delay", 0, 120, 20, "ms");
		log("Decay", 0.1f, 20, 1, "s");
		log("Lo Multiply", 0.1f, 10, 1, "x");
		log("Hi Multiply", 0.1f, 10, 1, "x");
		hz("Lo Cut", 10, 500, 10);
		hz("Hi Cut", 200, 20000, 20000);
		pct("Density", 50);
		db("ER Level", -12, 12, 0);
		lin("ER Delay", 0, 200, 10, "ms");
		db("Rev Level", -12, 12, 0);
		list("Freeze", 0, "Off", "On");
	}
}
