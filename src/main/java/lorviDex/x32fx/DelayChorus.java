/*
 * A delay into a chorus with all twelve dials set directly: the delay fills the four left ones and
 * the chorus fills the eight right ones, ending with an output balance from -100 to 100 %.
 */
package lorviDex.x32fx;

import lorviDex.effects.MultiEffect;
import lorviDex.settings.EffectsSettings;

/**
 * A delay into a chorus (type 24).
 */
public final class DelayChorus extends EffectsSettings implements MultiEffect {

	public DelayChorus(X32_FxProcessingFactoryBase f) {
		super(f, "Delay + Chorus", 0);
		leftA1 = ms("Time", 1, 3000, 300);
		leftA2 = pct("Feedback", 30);
		leftB1 = hz("Hi Cut", 200, 20000, 8000);
		leftB2 = db("Delay Level", -12, 12, 0);
		rightA1 = log("Speed", 0.05f, 4, 0.5f, "Hz");
		rightA2 = pct("Depth", 40);
		rightA3 = ms("Delay", 0.5f, 50, 10);
		rightA4 = num("Phase", 0, 180, 90, "deg");
		rightB1 = pct("Wave", 50);
		rightB2 = pct("Spread", 50);
		rightB3 = db("Chorus Level", -12, 12, 0);
		rightB4 = num("Balance", -100, 100, 0, "%");
	}
}
