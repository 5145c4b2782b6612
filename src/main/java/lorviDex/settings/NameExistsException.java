/*
 * Checked exception thrown by SettingsImporter when a set's sanitized name is already taken in its
 * storage.
 */
package lorviDex.settings;

/**
 * A settings set of that name is already stored for the console.
 */
public class NameExistsException extends Exception {

	public NameExistsException(String message) {
		super(message);
	}
}
