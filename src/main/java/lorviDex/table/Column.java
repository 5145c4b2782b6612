/*
 * Holds one column's fixed title, sort flag and weight; Table turns weights 1, 2 and 1 on a
 * 400-wide table into widths 100, 200 and 100.
 */
package lorviDex.table;

/**
 * A table column: header text, whether a click on the header sorts by it, and its share of the
 * table width (weights are relative to their sum).
 */
public class Column {

	public final String title;
	public final boolean sortable;
	public final float weight;

	public Column(String title, boolean sortable, float weight) {
		this.title = title;
		this.sortable = sortable;
		this.weight = weight;
	}
}
