/*
 * A Reverb with decay from 0.2 to 5 s (default 1.8) and size up to 100 (default 60), plus four
 * extra parameters.
 */
package lorviDex.x32fx;

/**
 * A hall reverb (type 0).
 */
public final class HallReverb extends Reverb {

	public HallReverb(X32_FxProcessingFactoryBase f) {
		super(f, "Hall Reverb", 0.2f, 5, 1.8f, 100, 60);
		log("Bass Multi", 0.5f, 2, 1, "x");
		num("Spread", 0, 50, 25, "");
		num("Shape", 0, 250, 120, "");
		pct("Mod Speed", 50);
	}
}
