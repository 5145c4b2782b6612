/*
 * Sets the left dials to delay settings, with time from 1 to 3000 ms (default 300), then calls
 * chamber() for the right dials.
 */
package lorviDex.x32fx;

/**
 * A delay into a chamber reverb (type 21).
 */
public final class DelayChamber extends Chamber {

	public DelayChamber(X32_FxProcessingFactoryBase f) {
		super(f, "Delay + Chamber");
		leftA1 = ms("Time", 1, 3000, 300);
		leftA2 = pct("Feedback", 30);
		leftB1 = hz("Hi Cut", 200, 20000, 8000);
		leftB2 = db("Delay Level", -12, 12, 0);
		chamber();
	}
}
