/*
 * An immutable pair of id and text; toString returns the text, so lists display it.
 */
package lorviDex.items;

/**
 * An entry of a source list: the id (page code) it opens and its text.
 */
public class ListItem {

	public final int id;
	public final String text;

	public ListItem(int id, String text) {
		this.id = id;
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
