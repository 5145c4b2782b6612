/*
 * Maps a column and a direction to a comparator for sorting a table.
 */
package lorviDex.rows;

import java.util.Comparator;

/**
 * Gives a table the order of a column; asc is true for ascending.
 */
public interface ComparatorProvider<T> {

	Comparator<T> getComparator(int column, boolean asc);
}
