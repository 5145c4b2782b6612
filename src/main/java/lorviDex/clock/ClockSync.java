/*
 * Sends /clock with the current epoch milliseconds over the given link. The class only has this
 * static method and cannot be instantiated.
 */
package lorviDex.clock;

import lorviDex.osc.OscMessage;
import lorviDex.remote.ValueHolder;

/**
 * Sets the console's clock to this computer's time: {@code /clock <epoch ms>} (a long).
 */
public final class ClockSync {

	private ClockSync() {
	}

	public static void sync(ValueHolder<?> link) {
		link.send(OscMessage.encode("/clock", System.currentTimeMillis()));
	}
}
