/*
 * Accepts text no longer than a fixed limit.
 */
package lorviDex.validation;

/**
 * Text of at most a number of characters.
 */
public class MaxLength implements Validator {

	private final int max;

	public MaxLength(int max) {
		this.max = max;
	}

	@Override
	public boolean isValid(String text) {
		// A max of 0 accepts only empty text.
		return text.length() <= max;
	}
}
