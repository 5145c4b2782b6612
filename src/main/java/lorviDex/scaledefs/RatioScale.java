/*
 * A ChoiceScale named Ratio whose twelve labels are kept in order, so index 0 shows 1.1 and index
 * 11 shows 100.
 */
package lorviDex.scaledefs;

import lorviDex.scale.ChoiceScale;

/**
 * Compressor ratio: twelve steps from 1.1:1 to 100:1 (the value is the step index).
 */
public final class RatioScale extends ChoiceScale {

	public RatioScale() {
		super("Ratio", "1.1", "1.3", "1.5", "2.0", "2.5", "3.0", "4.0", "5.0", "7.0", "10", "20", "100");
	}
}
