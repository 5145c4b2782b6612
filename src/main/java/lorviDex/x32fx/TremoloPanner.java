/*
 * Defines a tremolo/panner's controls: speed, phase, wave and depth of the modulation, envelope
 * speed and depth amounts that start at 0, and attack, hold and release times.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericEffect;

/**
 * A tremolo and panner with an envelope (type 19).
 */
public final class TremoloPanner extends Effect implements GenericEffect {

	public TremoloPanner(X32_FxProcessingFactoryBase f) {
		super(f, "Tremolo/Panner", 0);
		log("Speed", 0.05f, 20, 2, "Hz");
		num("Phase", 0, 180, 0, "deg");
		pct("Wave", 50);
		pct("Depth", 50);
		pct("Env Speed", 0);
		pct("Env Depth", 0);
		ms("Attack", 10, 1000, 50);
		ms("Hold", 1, 2000, 100);
		ms("Release", 10, 1000, 200);
	}
}
