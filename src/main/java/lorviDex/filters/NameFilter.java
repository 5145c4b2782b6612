/*
 * Printable ASCII as InputFilter takes it, minus double quote and backslash.
 */
package lorviDex.filters;

/**
 * Names of scenes, cues, snippets and presets: printable ASCII without quote and backslash.
 */
public class NameFilter extends InputFilter {

	@Override
	public boolean accept(CharSequence current, char c) {
		return super.accept(current, c) && c != '"' && c != '\\';
	}
}
