/*
 * Uses five whole-number steps; its empty unit shows no suffix.
 */
package lorviDex.scaledefs;

import lorviDex.scale.LinearScale;

/**
 * Compressor knee: 0 (hard) to 5 (soft).
 */
public final class KneeScale extends LinearScale {

	public KneeScale() {
		super("Knee", 0f, 5f, 5, "", 0, 0f);
	}
}
