/*
 * Hands out the program's own setting ranges as static factories. The class cannot be
 * instantiated, and each call builds a fresh scale, so callers never share one instance.
 */
package lorviDex.range;

import lorviDex.scale.LinearScale;
import lorviDex.scale.ParameterScale;

/**
 * The ranges of the program's own settings.
 */
public final class Ranges {

	private Ranges() {
	}

	/** Channels shown side by side on one layer: 1 to 32, 8 by default. */
	public static ParameterScale channelsPerLayer() {
		return new LinearScale("Channels per layer", 1f, 32f, 31, "", 0, 8f);
	}
}
