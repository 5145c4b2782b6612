/*
 * A loudness maximiser with four unkept parameters: the Active list defaults to index 1, which is
 * On, and gain runs from -12 to 12 dB.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericCompactEffect;

/**
 * A loudness maximiser (type 54).
 */
public final class SoundMaxer extends Effect implements GenericCompactEffect {

	public SoundMaxer(X32_FxProcessingFactoryBase f) {
		super(f, "Sound Maxer", 0);
		list("Active", 1, "Off", "On");
		lin("Lo Contour", 0, 10, 5, "");
		lin("Process", 0, 10, 5, "");
		db("Gain", -12, 12, 0);
	}
}
