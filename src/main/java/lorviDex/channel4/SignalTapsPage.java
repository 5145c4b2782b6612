/*
 * Channel screen that adds a "Signal taps" menu item with code 5. When that key arrives, it opens
 * a PairLabelProvider for the slot. Every other key goes to the base screen.
 */
package lorviDex.channel4;

import lorviDex.effects.ChannelScreen;
import lorviDex.menu.MenuBuilder;
import lorviDex.navigation.PageHost;
import lorviDex.scenes.PairLabelProvider;

public class SignalTapsPage extends ChannelScreen {

	public SignalTapsPage(PageHost host, int slotIndex) {
		super(host, slotIndex);
	}

	@Override
	public boolean handleKey(int key) {
		switch (key) {
		case 5:
			new PairLabelProvider(display, slot, rack).show();
			break;
		default:
			return super.handleKey(key);
		}
		// Reached only from case 5, which reports the key as handled.
		return true;
	}

	@Override
	public final void buildMenus(MenuBuilder menu, MenuBuilder context) {
		super.buildMenus(menu, context);
		menu.addItem(5, "Signal taps", -1, 2);
	}
}
