/*
 * Page code 13. Subclasses may override buildMenus to add entries and handleKey to answer them.
 */
package lorviDex.effects;

import lorviDex.context.AppContext;
import lorviDex.menu.Menu;
import lorviDex.menu.MenuBuilder;
import lorviDex.navigation.PageHost;
import lorviDex.tools.ViewFactory;
import lorviDex.views.ScreenView;

/**
 * The channel slot screen (13): the slot's sends (level and switch per bus); only slots with
 * sends are reached. buildMenus fills its menu; a pick goes to handleKey before the slot menu.
 */
public class ChannelScreen extends SlotViewScreen<ScreenView> {

	public ChannelScreen(PageHost host, int slot) {
		super(host, 13, slot);
	}

	@Override
	public final void createMenu(Menu menu) {
		// The menu must be a MenuBuilder, or the cast throws; the same builder is passed as both
		// arguments.
		buildMenus((MenuBuilder) menu, (MenuBuilder) menu);
	}

	public void buildMenus(MenuBuilder menu, MenuBuilder context) {
		super.createMenu(menu);
	}

	@Override
	public boolean onMenuItem(int item) {
		// A pick that handleKey accepts never reaches the slot menu.
		return handleKey(item) || super.onMenuItem(item);
	}

	@Override
	protected boolean isSelectable(AppContext slot) {
		return slot.sends.length > 0;
	}

	@Override
	protected ScreenView createView() {
		// Shows the values under the two send paths mix/0 and mix/1.
		return ViewFactory.createValuesView(host, "mix/0", "mix/1");
	}

	@Override
	protected String getTitle() {
		return "Sends";
	}
}
