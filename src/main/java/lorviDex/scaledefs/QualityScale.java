/*
 * A LogScale named Q between 0.3 and 10, with an empty unit string.
 */
package lorviDex.scaledefs;

import lorviDex.scale.LogScale;

/**
 * EQ band width (Q): 0.3 to 10.
 */
public final class QualityScale extends LogScale {

	public QualityScale() {
		super("Q", 0.3f, 10f, 72, "", 2f);
	}
}
