/*
 * Base of the modulation-or-delay plus chamber effects: a subclass constructor sets the four left
 * dials, then calls chamber() to set the eight right ones.
 */
package lorviDex.x32fx;

import lorviDex.effects.MultiEffect;
import lorviDex.settings.EffectsSettings;

/**
 * A modulation or delay section (the four left dials, set by the subclass) into a chamber reverb
 * (the eight right dials).
 */
abstract class Chamber extends EffectsSettings implements MultiEffect {

	Chamber(X32_FxProcessingFactoryBase f, String name) {
		super(f, name, 0);
	}

	/**
	 * Final, so every subclass gets the same eight chamber dials; called last, so the chamber
	 * parameters come after the left ones in creation order.
	 */
	final void chamber() {
		rightA1 = lin("Pre Delay", 0, 200, 20, "ms");
		rightA2 = log("Decay", 0.1f, 5, 1.2f, "s");
		rightA3 = num("Size", 2, 100, 40, "");
		rightA4 = hz("Damping", 1000, 20000, 5000);
		rightB1 = num("Diffuse", 1, 30, 20, "");
		rightB2 = hz("Lo Cut", 10, 500, 10);
		rightB3 = db("Rev Level", -12, 12, 0);
		rightB4 = num("Balance", -100, 100, 0, "%");
	}
}
