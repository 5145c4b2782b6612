/*
 * A Reverb with decay from 0.5 to 10 s (default 2) and size up to 100 (default 50), plus four
 * extra parameters.
 */
package lorviDex.x32fx;

/**
 * A plate reverb (type 5).
 */
public final class PlateReverb extends Reverb {

	public PlateReverb(X32_FxProcessingFactoryBase f) {
		super(f, "Plate Reverb", 0.5f, 10, 2, 100, 50);
		log("Bass Multi", 0.5f, 2, 1, "x");
		hz("Crossover", 10, 500, 100);
		num("Mod Depth", 1, 50, 20, "");
		lin("Mod Speed", 0, 10, 2, "Hz");
	}
}
