/*
 * Uses 1023 steps, so the resolution is 1/1023.
 */
package lorviDex.scaledefs;

import lorviDex.scale.LevelScale;

/**
 * Channel and bus fader level (the fader law of LevelScale).
 */
public final class FaderScale extends LevelScale {

	public FaderScale() {
		super("Fader", 1023);
	}
}
