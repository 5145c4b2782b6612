/*
 * Shows an integer observable as decimal text and parses writes back, leaving the value unchanged
 * when the text is not a whole number.
 */
package lorviDex.binding;

import lorviDex.observable.Observable;

/**
 * An integer value as decimal text; writing a number text writes the number.
 */
public class IntegerBinding extends ValueView<String> {

	private final Observable<Integer> source;

	public IntegerBinding(Observable<Integer> source) {
		super(source);
		this.source = source;
	}

	@Override
	public String get() {
		Integer v = source.get();
		return v == null ? "" : Integer.toString(v);
	}

	@Override
	public void set(String text, Object sender) {
		try {
			// trim allows surrounding spaces, so " 42 " writes 42; "4.2" or text out of int range
			// leaves the value as it is.
			source.set(Integer.parseInt(text.trim()), sender);
		} catch (NumberFormatException e) {
			// not a number: the value stays
		}
	}
}
