/*
 * A ScaleTable of eleven fixed trim steps, from -0.5 down to -10.
 */
package lorviDex.insert;

import lorviDex.scale.ScaleTable;

/**
 * Fixed steps -0.5, then -1 down to -10 in steps of 1 (the ticks of a band's trim meter).
 */
final class TrimScale extends ScaleTable {

	@Override
	public float[] steps() {
		// A new array on every call, so changing a returned array never changes later results.
		return new float[] { -0.5f, -1f, -2f, -3f, -4f, -5f, -6f, -7f, -8f, -9f, -10f };
	}
}
