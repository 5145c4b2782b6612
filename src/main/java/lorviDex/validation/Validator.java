/*
 * A single check on a whole text, true when it passes.
 */
package lorviDex.validation;

/**
 * A rule the whole text of an entry must meet before it is written to its value.
 */
public interface Validator {

	boolean isValid(String text);
}
