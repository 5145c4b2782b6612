/*
 * Static string helpers for names. sanitize maps a name to a usable file name, join wraps
 * String.join, and hasText tests for non-blank content.
 */
package lorviDex.text;

import java.util.List;

/**
 * Text helpers for names: safe file names, joining and the empty test.
 */
public final class NameSanitizer {

	private NameSanitizer() {
	}

	/**
	 * @return The name as a file name: characters that file systems refuse or give a meaning
	 *         (path separators, wildcards, quotes, control characters) become '_', surrounding
	 *         blanks and trailing dots go; an empty result becomes "_".
	 */
	public static String sanitize(String name) {
		// Every character below 0x20 or found in the set of reserved characters is replaced one
		// for one, so the length is unchanged before trimming.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			sb.append(c < 0x20 || "/\\:*?\"<>|".indexOf(c) >= 0 ? '_' : c);
		}
		// Trims only after replacing, so blanks next to a replaced character stay. For example, "
		// a:b.. " becomes "a_b.." here and "a_b" after the dot loop.
		String s = sb.toString().trim();
		// Removes every trailing dot, so ".." and "." become empty here.
		while (s.endsWith(".")) {
			s = s.substring(0, s.length() - 1);
		}
		if (s.isEmpty() || s.equals("..")) {
			// An empty result, for example from an input of only blanks or dots, falls back to a
			// single underscore.
			return "_";
		}
		return s;
	}

	public static String join(String separator, List<String> parts) {
		return String.join(separator, parts);
	}

	/** @return Whether the text has a character other than white space. */
	public static boolean hasText(CharSequence text) {
		// A null or all-whitespace text counts as empty.
		return text != null && !text.toString().trim().isEmpty();
	}
}
