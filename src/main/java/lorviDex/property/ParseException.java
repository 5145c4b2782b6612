/*
 * Signals that property text could not be parsed.
 */
package lorviDex.property;

/**
 * A property file that is not well-formed JSON.
 */
public class ParseException extends Exception {

	public ParseException(String message) {
		super(message);
	}
}
