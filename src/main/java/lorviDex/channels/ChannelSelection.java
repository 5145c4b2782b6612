/*
 * Builds one selection item per channel of the console, numbered from 0 in array order. The count
 * is fixed at construction.
 */
package lorviDex.channels;

import lorviDex.processor.ProcessorContext;
import lorviDex.selection.Selection;
import lorviDex.selection.SelectionItem;

/**
 * Every channel of a console as items to choose from (item index = channel index).
 */
public final class ChannelSelection extends Selection {

	public ChannelSelection(ProcessorContext<?> console) {
		for (int i = 0; i < console.channels.length; i++) {
			items.add(new SelectionItem(i));
		}
	}
}
