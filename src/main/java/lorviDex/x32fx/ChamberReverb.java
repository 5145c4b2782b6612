/*
 * A Reverb with decay from 0.3 to 29 s (default 1.5) and size up to 76 (default 40), plus four
 * extra parameters.
 */
package lorviDex.x32fx;

/**
 * A chamber reverb (type 4).
 */
public final class ChamberReverb extends Reverb {

	public ChamberReverb(X32_FxProcessingFactoryBase f) {
		super(f, "Chamber", 0.3f, 29, 1.5f, 76, 40);
		log("Bass Multi", 0.5f, 2, 1, "x");
		num("Spread", 0, 50, 25, "");
		num("Shape", 0, 250, 140, "");
		pct("Spin", 30);
	}
}
