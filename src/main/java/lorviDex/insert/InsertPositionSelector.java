/*
 * A Selector bound to an insert's position value, and hidden when there is none.
 */
package lorviDex.insert;

import lorviDex.app.AppContext;
import lorviDex.console.ConsoleModel;
import lorviDex.observable.Observable;
import lorviDex.selector.Selector;

/**
 * Where an insert sits in the channel (its choices from the value's scale); hidden for a console
 * whose inserts have one fixed place (no position value).
 */
public final class InsertPositionSelector extends Selector {

	public InsertPositionSelector(AppContext context, String title) {
		super(context, title);
	}

	public void bind(Observable<Integer> position, ConsoleModel model) {
		// Visibility follows the null check, and bind still receives the value, null included.
		setVisible(position != null);
		bind(position);
	}
}
