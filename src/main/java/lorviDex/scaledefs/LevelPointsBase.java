/*
 * Subclasses must return points from getLevelPoints, which getValues reaches last.
 */
package lorviDex.scaledefs;

import lorviDex.scale.ScaleTable;

/**
 * A meter scale table given by its level points, top first.
 */
public abstract class LevelPointsBase extends ScaleTable {

	@Override
	public abstract float[] getLevelPoints();
}
