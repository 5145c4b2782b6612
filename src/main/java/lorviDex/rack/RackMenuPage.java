/*
 * Rack menu page with a single "Presets" item, code 2, which opens the screen registered under id
 * 117, the FX presets page's id.
 */
package lorviDex.rack;

import lorviDex.menu.MenuBuilder;
import lorviDex.navigation.PageHost;
import lorviDex.rackpages.MenuPage;

public final class RackMenuPage extends MenuPage {
	public RackMenuPage(
			PageHost host) {
		super(host);
	}

	@Override
	public final boolean handleKey(int code) {
		switch (code) {
		case 2:
			// opens the FX presets screen
			display.show(screens.byId(117));
			return true;
		default:
			// Returning false leaves every other key unhandled for the caller.
			return false;
		}
	}

	@Override
	public final void buildMenu(MenuBuilder basis) {
		basis.addItem(2, "Presets", 9,
				0);
	}
}
