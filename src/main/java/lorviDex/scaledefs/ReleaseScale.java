/*
 * A LogScale named Release between 5 and 4000, with the unit ms.
 */
package lorviDex.scaledefs;

import lorviDex.scale.LogScale;

/**
 * Compressor and gate release: 5 ms to 4 s.
 */
public final class ReleaseScale extends LogScale {

	public ReleaseScale() {
		super("Release", 5f, 4000f, 100, "ms", 100f);
	}
}
