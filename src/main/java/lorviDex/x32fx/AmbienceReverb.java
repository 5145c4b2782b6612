/*
 * A Reverb with decay from 0.2 to 7.3 s (default 1) and size from 2 to 100 (default 30), plus two
 * extra percentages.
 */
package lorviDex.x32fx;

/**
 * An ambience reverb (type 1).
 */
public final class AmbienceReverb extends Reverb {

	public AmbienceReverb(X32_FxProcessingFactoryBase f) {
		super(f, "Ambience", 0.2f, 7.3f, 1, 100, 30);
		pct("Modulate", 50);
		pct("Tail Gain", 60);
	}
}
