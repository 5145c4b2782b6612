/*
 * Accepts text whose length lies within a closed range.
 */
package lorviDex.validation;

/**
 * Text whose length lies between min and max characters, both included.
 */
public class LengthRange implements Validator {

	private final int min;
	private final int max;

	public LengthRange(int min, int max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public boolean isValid(String text) {
		// With min 1 and max 12, an empty text and a 13-character text both fail.
		return text.length() >= min && text.length() <= max;
	}
}
