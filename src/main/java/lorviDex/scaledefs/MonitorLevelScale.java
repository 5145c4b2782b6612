/*
 * Gives the LevelScale fader law the name Level; it adds no behaviour of its own.
 */
package lorviDex.scaledefs;

import lorviDex.scale.LevelScale;

/**
 * Monitor and talkback level: the fader law of LevelScale.
 */
public final class MonitorLevelScale extends LevelScale {

	public MonitorLevelScale() {
		super("Level", 1023);
	}
}
