/*
 * Gate screen built on SlotViewScreen. It adds a Resize item ahead of the inherited menu and
 * toggles the resizer when that item is picked. Its view comes from ViewFactory, and slot stepping
 * skips channels that do not report a gate.
 */
package lorviDex.effects;

import lorviDex.context.AppContext;
import lorviDex.menu.Menu;
import lorviDex.navigation.Navigator;
import lorviDex.tools.ViewFactory;
import lorviDex.views.ScreenView;

public final class GateScreen extends SlotViewScreen<ScreenView> {
    
    public GateScreen(Navigator navigator, int effectType) {
        super(navigator, 0xa, effectType);
    }
    
    
    @Override
    public final void createMenu(Menu menu)
    {
        menu.addItem(0x27, "Resize", 0x27, 0);
        super.createMenu(menu);
    }
    
    
    @Override
    public final boolean onMenuItem(int item)
    {
        if (item == 0x27)
        {
            resizer.toggleSize();
            return true;
        }

        // Items other than Resize keep their inherited handling.
        return super.onMenuItem(item);
    }
    
    
    @Override
    protected final ScreenView createView() {
        return ViewFactory.createGateView(host);
    }
    
    
    @Override
    protected final boolean isSelectable(AppContext slot) {
        return slot.hasGate();
    }
    
    
    @Override
    protected final String getTitle() {
        return "Gate";
    }
    
    
    @Override
    protected final int getSlotType() {
        // SlotScreen passes this value to PasteDialog as the codec id.
        return 4;
    }
    
}
