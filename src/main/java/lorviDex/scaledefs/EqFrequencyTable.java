/*
 * Ticks are spaced at the 1-2-5 steps of each decade.
 */
package lorviDex.scaledefs;

import lorviDex.scale.ScaleTable;

/**
 * The frequency grid of an EQ graph: ticks at 20 Hz to 20 kHz, labelled at the decades.
 */
public final class EqFrequencyTable extends ScaleTable {

	@Override
	public float[] getPositions() {
		// getValues reaches these positions through its fallback chain, and each label matches the
		// position at the same index.
		return new float[] { 20f, 50f, 100f, 200f, 500f, 1000f, 2000f, 5000f, 10000f, 20000f };
	}

	@Override
	public String[] getLabels() {
		return new String[] { "20", "50", "100", "200", "500", "1k", "2k", "5k", "10k", "20k" };
	}
}
