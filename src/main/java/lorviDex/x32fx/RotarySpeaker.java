/*
 * A rotary speaker with two speeds on log scales (slow from 0.1 to 4 Hz, fast from 2 to 10 Hz);
 * the Stop and Speed lists default to Off and Slow.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericMonoEffect;

/**
 * A rotary speaker (type 18).
 */
public final class RotarySpeaker extends Effect implements GenericMonoEffect {

	public RotarySpeaker(X32_FxProcessingFactoryBase f) {
		super(f, "Rotary Speaker", 0);
		log("Lo Speed", 0.1f, 4, 0.7f, "Hz");
		log("Hi Speed", 2, 10, 6, "Hz");
		pct("Accelerate", 50);
		pct("Distance", 50);
		num("Balance", -100, 100, 0, "%");
		pct("Mix", 100);
		list("Stop", 0, "Off", "On");
		list("Speed", 0, "Slow", "Fast");
	}
}
