/*
 * Wraps the object a list entry stands for, fixed at construction.
 */
package lorviDex.listitems;

/**
 * A list entry as item listeners receive it: the object the entry stands for.
 */
public class ListEntry {

	public final Object payload;

	public ListEntry(Object payload) {
		this.payload = payload;
	}
}
