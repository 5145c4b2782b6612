/*
 * A Reverb with decay from 0.3 to 29 s (default 2.5) and size up to 39 (default 20), plus four
 * extra parameters.
 */
package lorviDex.x32fx;

/**
 * A plate reverb with attack and spin (type 2).
 */
public final class RichPlateReverb extends Reverb {

	public RichPlateReverb(X32_FxProcessingFactoryBase f) {
		super(f, "Rich Plate", 0.3f, 29, 2.5f, 39, 20);
		log("Bass Multi", 0.5f, 2, 1, "x");
		num("Spread", 0, 50, 20, "");
		pct("Attack", 50);
		pct("Spin", 40);
	}
}
