/*
 * Laid out like DelayChorus but with a flanger on the right, whose delay runs from 0.5 to 20 ms
 * (default 2) and whose phase defaults to 0 degrees.
 */
package lorviDex.x32fx;

import lorviDex.effects.MultiEffect;
import lorviDex.settings.EffectsSettings;

/**
 * A delay into a flanger (type 25).
 */
public final class DelayFlanger extends EffectsSettings implements MultiEffect {

	public DelayFlanger(X32_FxProcessingFactoryBase f) {
		super(f, "Delay + Flanger", 0);
		leftA1 = ms("Time", 1, 3000, 300);
		leftA2 = pct("Feedback", 30);
		leftB1 = hz("Hi Cut", 200, 20000, 8000);
		leftB2 = db("Delay Level", -12, 12, 0);
		rightA1 = log("Speed", 0.05f, 4, 0.5f, "Hz");
		rightA2 = pct("Depth", 40);
		rightA3 = ms("Delay", 0.5f, 20, 2);
		rightA4 = num("Phase", 0, 180, 0, "deg");
		// A second Feedback label, bipolar from -90 to 90 % (default 30), held apart from the
		// delay's Feedback at leftA2.
		rightB1 = num("Feedback", -90, 90, 30, "%");
		rightB2 = hz("Feed Lo Cut", 10, 500, 10);
		rightB3 = db("Flanger Level", -12, 12, 0);
		rightB4 = num("Balance", -100, 100, 0, "%");
	}
}
