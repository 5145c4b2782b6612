/*
 * Replaces a selector's options with one SourceItemView per item, in array order.
 */
package lorviDex.items;

import lorviDex.app.AppContext;
import lorviDex.selection.SelectionItem;
import lorviDex.selector.Selector;
import lorviDex.source.SourceItem;

/**
 * Fills a selector with routing sources, each option shown by a SourceItemView (a channel source
 * shows the channel's name as it is when drawn). The items come in the order of their positions,
 * and an option writes its position.
 */
public final class SourceItems {

	private SourceItems() {
	}

	public static void populate(AppContext context, Selector selector, SelectionItem[] items) {
		selector.clear();
		for (SelectionItem item : items) {
			SourceItemView view = new SourceItemView(context);
			// Every item must be a SourceItem. There is no mark and no override text, so the view
			// works out its text when drawn.
			view.setItem((SourceItem) item, -1, null);
			selector.addItem(view);
		}
	}
}
