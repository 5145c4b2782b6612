/*
 * Maps a reverb's controls onto the voice settings' two rows: the upper row holds pre delay,
 * decay, modulation and level, the lower row the low and high multipliers and the cut filters,
 * with the two toggles created between them.
 */
package lorviDex.x32fx;

import lorviDex.effects.VoiceEffect;
import lorviDex.settings.VoiceSettings;

/**
 * A vintage reverb, edited as two rows of dials with the Vintage and Front / Rear switches (type 6).
 */
public final class VintageReverb extends VoiceSettings implements VoiceEffect {

	public VintageReverb(X32_FxProcessingFactoryBase f) {
		super(f, "Vintage Reverb", 0);
		upper1 = lin("Pre Delay", 0, 120, 20, "ms");
		upper2 = log("Decay", 0.4f, 4.5f, 1.5f, "s");
		upper3 = pct("Modulate", 30);
		upper4 = db("Level", -12, 12, 0);
		vintage = toggle("Vintage", false);
		frontRear = toggle("Front / Rear", false);
		lower1 = log("Lo Multiply", 0.5f, 2, 1, "x");
		lower2 = log("Hi Multiply", 0.25f, 1, 0.5f, "x");
		lower3 = hz("Lo Cut", 10, 500, 10);
		lower4 = hz("Hi Cut", 200, 20000, 20000);
	}
}
