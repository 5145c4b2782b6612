/*
 * Config screen whose view comes from library.views.createConfigView. Its menu does not call the
 * inherited createMenu, and it shows the Utility submenu only when the mixer supports presets.
 * Unlike SlotScreen's menu, that submenu has no Local presets entry. A Re-Gain item only shows a
 * toast, and all other items go to the inherited handler.
 */
package lorviDex.effects;

import lorviDex.menu.Menu;
import lorviDex.menu.MenuItems;
import lorviDex.navigation.Navigator;
import lorviDex.toast.Toasts;
import lorviDex.utility.MixerUtility;
import lorviDex.views.ScreenView;

public final class UtilityScreen extends SlotViewScreen
{
    
    public UtilityScreen(Navigator navigator, int effectType) {
        super(navigator, 9, effectType);
    }
    
    
    @Override
    public final void createMenu(Menu menu)
    {
        // As in the base menu, a locked display gets no items at all.
        if (locked) {
            return;
        }
        
        MixerUtility M = mixer.console.utility;
        if (M != null && M.supportsPresets())
        {
            Menu utility = menu.addSubMenu("Utility", 9);
            
            if (M.supportsMove()) {
                utility.addItem(44, "Move", -1, 2);
            }
            if (M.supportsCopy()) {
                MenuItems.addCopy(utility);
                MenuItems.addPaste(utility);
            }
            if (M.supportsPresets()) {
                utility.addItem(2, "Mixer presets", -1, 0);
            }
        }
        // Re-Gain is added whether or not the utility submenu appears.
        menu.addItem(54, "Re-Gain", 16, 0);
        MenuItems.addSlotNavigation(menu);
        MenuItems.addSidebarToggle(menu);
        MenuItems.addLayoutItems(menu);
    }
    
    
    @Override
    public final boolean onMenuItem(int item)
    {
        if (item == 54)
        {
            Toasts.show("Only available in pro version", 0);
            return true;
        }
        return super.onMenuItem(item);
    }
    
    
    @Override
    protected final ScreenView createView() {
        return library.views.createConfigView(host);
    }
    
    
    @Override
    public final int getNavigationStyle() {
        return 0;
    }
    
    
    @Override
    protected final String getTitle() {
        return "Config";
    }
    
}
