/*
 * Page code 11. Only slots whose input stage is not null can be selected, and the view lists every
 * value under the eq/ path of the selected slot.
 */
package lorviDex.effects;

import lorviDex.context.AppContext;
import lorviDex.navigation.Navigator;
import lorviDex.tools.ViewFactory;
import lorviDex.views.ScreenView;

/**
 * Slot screen for the channel EQ (11): its switch and the gain, frequency and Q of each band;
 * only slots with an EQ are reached.
 */
public final class EqScreen extends SlotViewScreen<ScreenView> {

	public EqScreen(Navigator navigator, int slot) {
		super(navigator, 11, slot);
	}

	@Override
	protected boolean isSelectable(AppContext slot) {
		return slot.inputStage != null;
	}

	@Override
	protected ScreenView createView() {
		return ViewFactory.createValuesView(host, "eq/");
	}

	@Override
	protected String getTitle() {
		return "EQ";
	}
}
