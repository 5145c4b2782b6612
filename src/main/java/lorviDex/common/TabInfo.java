/*
 * Builds a tab from an id and a label by passing both unchanged to Tab.
 */
package lorviDex.common;

/**
 * A tab under the name the console setup pages use.
 */
public class TabInfo extends lorviDex.tabs.Tab {

	public TabInfo(int id, String label) {
		super(id, label);
	}
}
