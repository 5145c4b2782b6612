/*
 * Rejects the characters that are not allowed in file names on common file systems, on top of the
 * base filter's rules.
 */
package lorviDex.validation;

import lorviDex.text.TextFilter;

/**
 * Keeps out the characters a file name cannot hold on common file systems.
 */
public class FileNameFilter extends TextFilter {

	private static final String FORBIDDEN = "/\\:*?\"<>|";

	@Override
	public boolean accept(CharSequence current, char c) {
		// A character must pass the base filter and also not appear in the forbidden set.
		return super.accept(current, c) && FORBIDDEN.indexOf(c) < 0;
	}
}
