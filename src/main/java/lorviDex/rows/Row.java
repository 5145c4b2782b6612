/*
 * Holds the cell observables and the object a table row stands for. The object is stored under the
 * field name the page reads.
 */
package lorviDex.rows;

import lorviDex.observable.Observable;

/**
 * One table row: the cells shown in the columns (each cell shows its observable's value as text)
 * and the object the row stands for, kept under the name the page uses (key or item).
 */
public class Row<T> {

	public Observable<?>[] cells;
	public T key;
	public T item;
}
