/*
 * Pairs a routed point's name and value with parallel arrays of offered texts and values. It turns
 * the current value into its text and writes a value chosen by its index.
 */
package lorviDex.navigation;

import lorviDex.observable.Observable;

/**
 * A routed point to open in detail: its name ("Output 3", "Ch 5") and the value routing it,
 * with the texts of the values it can take (values[i] is written for texts[i]).
 */
public class Route {

	public final String name;
	public final Observable<Integer> value;
	public final String[] texts;
	public final int[] values;

	public Route(String name, Observable<Integer> value, String[] texts, int[] values) {
		this.name = name;
		this.value = value;
		this.texts = texts;
		this.values = values;
	}

	/** The text of the value the route has now ("" if it is none of the offered ones). */
	public String getText() {
		Integer v = value.get();
		// A null value also yields the empty text, and when values repeat the first index wins.
		for (int i = 0; v != null && i < values.length; i++) {
			if (values[i] == v) {
				return texts[i];
			}
		}
		return "";
	}

	/** Routes the point to the i-th offered value. */
	public void select(int i, Object sender) {
		// i must be a valid index into values, or ArrayIndexOutOfBoundsException is thrown.
		value.set(values[i], sender);
	}
}
