/*
 * A single callback keyed by an int id, so one listener can serve many buttons.
 */
package lorviDex.ui;

/**
 * Told of a click; the id says which button or item (the one the widget was made with).
 */
public interface ClickListener {

	void onClick(int id);
}
