/*
 * Holds two immutable references of the same type.
 */
package lorviDex.util;

/**
 * Two values of one type.
 */
public class Pair<T> {

	public final T first;
	public final T second;

	public Pair(T first, T second) {
		this.first = first;
		this.second = second;
	}
}
