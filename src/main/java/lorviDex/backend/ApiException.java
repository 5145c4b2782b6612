/*
 * Checked exception carrying the HTTP status of a refused request alongside its error text.
 */
package lorviDex.backend;

/**
 * The account service refused a request: its HTTP status and the error text it gave.
 */
public class ApiException extends Exception {

	public final int status;

	public ApiException(int status, String message) {
		super(message);
		this.status = status;
	}
}
