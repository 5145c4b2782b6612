/*
 * A stereo limiter whose StereoDynamics fields hold other labels: leftInput holds Input Gain,
 * rightInput Out Gain, leftPan Attack (0.05 to 1 ms) and rightPan Release.
 */
package lorviDex.x32fx;

import lorviDex.effects.MasterEffect;
import lorviDex.effects.StereoDynamics;

/**
 * A stereo limiter (type 38).
 */
public final class PrecisionLimiter extends StereoDynamics implements MasterEffect {

	public PrecisionLimiter(X32_FxProcessingFactoryBase f) {
		super(f, "Precision Limiter", 0);
		leftInput = db("Input Gain", 0, 12, 0);
		rightInput = db("Out Gain", -18, 6, 0);
		leftGain = pct("Squeeze", 0);
		rightGain = pct("Knee", 50);
		leftPan = ms("Attack", 0.05f, 1, 0.5f);
		rightPan = ms("Release", 20, 2000, 200);
		stereoLink = toggle("Stereo Link", true);
		autoGain = toggle("Auto Gain", false);
	}
}
