/*
 * A stereo flanger with one shared speed and separate depth and delay for each side, plus feedback
 * from -90 to 90 % and its own high cut.
 */
package lorviDex.x32fx;

import lorviDex.effects.Effect;
import lorviDex.effects.GenericStereoEffect;

/**
 * A stereo flanger (type 14).
 */
public final class StereoFlanger extends Effect implements GenericStereoEffect {

	public StereoFlanger(X32_FxProcessingFactoryBase f) {
		super(f, "Stereo Flanger", 0);
		log("Speed", 0.05f, 4, 0.5f, "Hz");
		pct("Depth L", 40);
		pct("Depth R", 40);
		ms("Delay L", 0.5f, 20, 2);
		ms("Delay R", 0.5f, 20, 3);
		pct("Mix", 40);
		hz("Lo Cut", 10, 500, 10);
		hz("Hi Cut", 200, 20000, 20000);
		num("Phase", 0, 180, 0, "deg");
		num("Feedback", -90, 90, 30, "%");
		hz("Feed Hi Cut", 200, 20000, 20000);
	}
}
