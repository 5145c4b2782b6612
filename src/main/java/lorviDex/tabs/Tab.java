/*
 * A selector that also carries a fixed integer id and label. TabGroup builds these with its
 * context and numbers them in order. The public constructor passes a null context.
 */
package lorviDex.tabs;

import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.selector.Selector;

/**
 * A tab: an id (for a page tab the code of the page it shows) and a label. In a TabGroup the tab
 * is also the selector shown under its label.
 */
public class Tab extends Selector {

	public final int id;
	public final String label;

	public Tab(int id, String label) {
		this(null, id, label);
	}

	Tab(AppContext context, int id, String label) {
		super(context, label);
		this.id = id;
		this.label = label;
	}

	/** Makes the texts of the items the options. */
	public void setItems(List<?> items) {
		// Each item becomes its String.valueOf text, so a null item shows as "null". An empty list
		// gives no options.
		String[] options = new String[items.size()];
		for (int i = 0; i < options.length; i++) {
			options[i] = String.valueOf(items.get(i));
		}
		setOptions(options);
	}
}
