/*
 * Sets five ticks, each with a label at the same index.
 */
package lorviDex.scaledefs;

import lorviDex.scale.ScaleTable;

/**
 * The frequency grid of a filter graph: ticks at 20 Hz to 20 kHz, labelled at the decades.
 */
public final class FilterFrequencyTable extends ScaleTable {

	@Override
	public float[] getPositions() {
		// getValues reads these through its fallback chain, since values, steps and getSteps
		// return null.
		return new float[] { 20f, 100f, 1000f, 10000f, 20000f };
	}

	@Override
	public String[] getLabels() {
		return new String[] { "20", "100", "1k", "10k", "20k" };
	}
}
