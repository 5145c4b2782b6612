/*
 * A menu item with a source-list position and label that also stores a channel context in the
 * inherited target field.
 */
package lorviDex.signal;

import lorviDex.context.AppContext;
import lorviDex.menu.MenuItem;

/**
 * A source an output of a family-B console can carry: its position in the source list, a label
 * and, for a channel, the channel (shown by its name).
 */
public class SignalSource extends MenuItem {

	public SignalSource(int id, String label, AppContext target) {
		super(id, label);
		this.target = target;
	}
}
