/*
 * Pairs a matrix id with its display text, both fixed when the label is made.
 */
package lorviDex.labels;

/**
 * One column or row label of a routing matrix: the id it stands for and the text shown.
 */
public class LabelItem {

	public final int id;
	public final String text;

	public LabelItem(int id, String text) {
		this.id = id;
		this.text = text;
	}
}
