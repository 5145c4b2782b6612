/*
 * Subclasses Tab without changes, giving it the name the show safes screens use.
 */
package lorviDex.tabs;

/**
 * A tab under the name the show safes screens use.
 */
public class ScreenTab extends Tab {

	public ScreenTab(int id, String label) {
		super(id, label);
	}
}
