/*
 * Base filter for typed characters. accept decides one character at a time, and apply runs accept
 * over a whole string to keep the passing part.
 */
package lorviDex.text;

/**
 * Decides which typed characters a text entry takes. This plain filter takes every character
 * that is not a control character; subclasses narrow it down.
 */
public class TextFilter {

	/** Whether c may be inserted into the current text. */
	public boolean accept(CharSequence current, char c) {
		// Subclasses override this; current is the text that c would be appended to.
		return !Character.isISOControl(c);
	}

	/** The part of text that passes the filter when typed in after current. */
	public final String apply(CharSequence current, CharSequence text) {
		// Works on a copy, so current itself is never changed.
		StringBuilder out = new StringBuilder(current);
		int start = out.length();
		for (int i = 0; i < text.length(); i++) {
			// Each check sees the accepted characters before it: current "ab" with text "c\nd"
			// accepts 'c', refuses the newline, accepts 'd' and returns "cd".
			if (accept(out, text.charAt(i))) {
				out.append(text.charAt(i));
			}
		}
		return out.substring(start);
	}
}
