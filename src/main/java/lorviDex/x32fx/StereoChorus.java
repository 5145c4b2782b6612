/*
 * A stereo chorus with one shared speed and separate depth and delay for each side, where the
 * right delay defaults to 12 ms against 10 ms on the left.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.OutputBusEffect;

/**
 * A stereo chorus, ten parameters edited as six gauges above four (type 13).
 */
public final class StereoChorus extends Effect implements OutputBusEffect {

	public StereoChorus(X32_FxProcessingFactoryBase f) {
		super(f, "Stereo Chorus", 0);
		log("Speed", 0.05f, 4, 0.5f, "Hz");
		pct("Depth L", 40);
		pct("Depth R", 40);
		ms("Delay L", 0.5f, 50, 10);
		ms("Delay R", 0.5f, 50, 12);
		pct("Mix", 40);
		hz("Lo Cut", 10, 500, 10);
		hz("Hi Cut", 200, 20000, 20000);
		num("Phase", 0, 180, 90, "deg");
		pct("Wave", 50);
	}
}
