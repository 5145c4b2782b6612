/*
 * A Selector titled Rack whose options come from the given scale steps and which is bound to the
 * insert's address value.
 */
package lorviDex.insert;

import lorviDex.app.AppContext;
import lorviDex.channels.items.InsertConfig;
import lorviDex.fx.EffectBank;
import lorviDex.observable.Observable;
import lorviDex.scale.ScaleStep;
import lorviDex.selector.Selector;

/**
 * Picks the FX rack (or rack input) a channel's insert takes: "Off" or the racks of the bank.
 */
public final class RackSelector extends Selector {

	public RackSelector(AppContext context) {
		super(context, "Rack");
	}

	public void bind(EffectBank<?> bank, InsertConfig insert, Observable<Integer> address, ScaleStep<String>[] options) {
		// Cleared first, so each bind starts from an empty selector.
		clear();
		bindValue(address, options);
	}
}
