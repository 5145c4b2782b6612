/*
 * The same LevelScale law as the monitor level, under the name Send.
 */
package lorviDex.scaledefs;

import lorviDex.scale.LevelScale;

/**
 * Send level: the fader law of LevelScale.
 */
public final class SendLevelScale extends LevelScale {

	public SendLevelScale() {
		super("Send", 1023);
	}
}
