/*
 * Sets the four left dials to chorus settings, then calls chamber() for the eight shared right
 * dials.
 */
package lorviDex.x32fx;

/**
 * A chorus into a chamber reverb (type 22).
 */
public final class ChorusChamber extends Chamber {

	public ChorusChamber(X32_FxProcessingFactoryBase f) {
		super(f, "Chorus + Chamber");
		leftA1 = log("Speed", 0.05f, 4, 0.5f, "Hz");
		leftA2 = pct("Depth", 40);
		leftB1 = ms("Delay", 0.5f, 50, 10);
		leftB2 = db("Chorus Level", -12, 12, 0);
		chamber();
	}
}
