/*
 * A Reverb with decay from 0.3 to 29 s (default 1.2) and size up to 76 (default 30), plus four
 * extra parameters.
 */
package lorviDex.x32fx;

/**
 * A room reverb (type 3).
 */
public final class RoomReverb extends Reverb {

	public RoomReverb(X32_FxProcessingFactoryBase f) {
		super(f, "Room Reverb", 0.3f, 29, 1.2f, 76, 30);
		log("Bass Multi", 0.5f, 2, 1, "x");
		num("Spread", 0, 50, 25, "");
		num("Shape", 0, 250, 100, "");
		pct("Spin", 20);
	}
}
