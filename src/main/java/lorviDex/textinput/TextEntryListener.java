/*
 * Callback for the text confirmed in an input dialog.
 */
package lorviDex.textinput;

/**
 * Receives the text confirmed in an input dialog; returning false keeps the dialog open.
 */
public interface TextEntryListener {

	boolean onTextEntered(String text);
}
