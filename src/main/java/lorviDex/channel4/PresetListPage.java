/*
 * Insert screen for one slot index that adds no behaviour of its own.
 */
package lorviDex.channel4;

import lorviDex.effects.InsertScreen;
import lorviDex.navigation.PageHost;

public final class PresetListPage extends InsertScreen {

	public PresetListPage(PageHost host, int slotIndex) {
		super(host, slotIndex);
	}

}
