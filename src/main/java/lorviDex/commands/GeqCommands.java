/*
 * Resets a channel's graphic EQ by setting every band to 0, with GeqCommands as the sender; a
 * channel whose geq is null is left as it is.
 */
package lorviDex.commands;

import lorviDex.context.AppContext;
import lorviDex.param.Parameter;

/**
 * Commands on a channel's graphic EQ.
 */
public final class GeqCommands {

	private GeqCommands() {
	}

	public static void reset(AppContext channel) {
		if (channel.geq != null) {
			for (Parameter<Float> band : channel.geq.bands) {
				band.set(0f, GeqCommands.class);
			}
		}
	}
}
