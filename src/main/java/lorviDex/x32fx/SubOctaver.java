/*
 * Fills the envelope settings' fields for two identical channels, A then B, each an on toggle plus
 * direct, one-octave-down and two-octaves-down levels, and sets parts to 2 once both exist.
 */
package lorviDex.x32fx;

import lorviDex.effects.EnvelopeEffect;
import lorviDex.settings.EnvelopeSettings;

/**
 * A sub octaver of two channels A and B: Active, direct and the octaves below (type 20).
 */
public final class SubOctaver extends EnvelopeSettings implements EnvelopeEffect {

	public SubOctaver(X32_FxProcessingFactoryBase f) {
		super(f, "Sub Octaver", 0);
		activeA = toggle("Active", true);
		levelA1 = pct("Direct", 100);
		levelA2 = pct("Oct -1", 50);
		levelA3 = pct("Oct -2", 0);
		activeB = toggle("Active", true);
		levelB1 = pct("Direct", 100);
		levelB2 = pct("Oct -1", 50);
		levelB3 = pct("Oct -2", 0);
		parts = 2;
	}
}
