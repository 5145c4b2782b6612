/*
 * Subclasses Tab without changes, giving it the name the routing pages use.
 */
package lorviDex.tabs;

/**
 * A tab under the name the routing pages use.
 */
public class PageTab extends Tab {

	public PageTab(int id, String label) {
		super(id, label);
	}
}
