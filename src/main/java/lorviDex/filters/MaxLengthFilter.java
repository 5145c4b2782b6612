package lorviDex.filters;

import lorviDex.text.TextFilter;

/**
 * Stops the text from growing beyond a number of characters.
 */
public class MaxLengthFilter extends TextFilter {

	private final int maxLength;

	public MaxLengthFilter(int maxLength) {
		this.maxLength = maxLength;
	}

	@Override
	public boolean accept(CharSequence current, char c) {
		// The length is that of the text before the character: with maxLength 3, "ab" takes a
		// third character, "abc" takes none.
		return current.length() < maxLength && super.accept(current, c);
	}
}
