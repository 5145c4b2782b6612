/*
 * Adds a value field and a tag field to a row; buildRow in RowFactory fills only the tag.
 */
package lorviDex.rows;

/**
 * A table row whose object is kept as value, or as tag when a RowFactory built it.
 */
public class TableRow<T> extends Row<T> {

	public T value;
	public Object tag;
}
