/*
 * Accepts only characters 0x20 to 0x7e, the printable ASCII range, without looking at the current
 * text.
 */
package lorviDex.filters;

import lorviDex.text.TextFilter;

/**
 * Takes only printable ASCII characters (space to tilde), the ones every console can store.
 */
public class InputFilter extends TextFilter {

	@Override
	public boolean accept(CharSequence current, char c) {
		return c >= 0x20 && c <= 0x7e;
	}
}
