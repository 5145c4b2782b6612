/*
 * Sets the left dials to flanger settings, with feedback from -90 to 90 %, then calls chamber()
 * for the eight right dials.
 */
package lorviDex.x32fx;

/**
 * A flanger into a chamber reverb (type 23).
 */
public final class FlangerChamber extends Chamber {

	public FlangerChamber(X32_FxProcessingFactoryBase f) {
		super(f, "Flanger + Chamber");
		leftA1 = log("Speed", 0.05f, 4, 0.5f, "Hz");
		leftA2 = pct("Depth", 40);
		leftB1 = num("Feedback", -90, 90, 30, "%");
		leftB2 = db("Flanger Level", -12, 12, 0);
		chamber();
	}
}
