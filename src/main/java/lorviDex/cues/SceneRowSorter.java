/*
 * Provides comparators for the scene table: column 0 sorts numerically by parsing the cell text,
 * and all other columns use the table's own comparator.
 */
package lorviDex.cues;

import lorviDex.rows.ComparatorProvider;
import lorviDex.rows.Row;
import lorviDex.showfile.Scene;
import lorviDex.scale.ScaleStep;

import java.util.Comparator;

final class SceneRowSorter implements ComparatorProvider<Row<ScaleStep<Scene>>>
{
	final ScenePage.SceneTable table;
	SceneRowSorter(ScenePage.SceneTable table)
	{
		this.table = table;
	}

	@Override
	public final Comparator<Row<ScaleStep<Scene>>> getComparator(
		int column,
		boolean asc)
	{
		if ( column == 0 )
			return (a, b) -> asc ? compareRows(a, b) : compareRows(b, a);
		return table.table.getComparator(column, asc);
	}

	private static int compareRows(
		Row a,
		Row b)
	{
		// Relies on column 0 holding a decimal string; Integer.parseInt throws
		// NumberFormatException for anything else.
		int aScene = Integer.parseInt((String)a.cells[0].get());
		int bScene = Integer.parseInt((String)b.cells[0].get());
		return Integer.compare(aScene, bScene);
	}
}
