/*
 * Compressor screen built on SlotViewScreen. It puts a Resize item ahead of the inherited menu
 * items and toggles the resizer when that item is picked. Its view comes from ViewFactory, and
 * slot stepping stops only on channels that report a compressor.
 */
package lorviDex.effects;

import lorviDex.codec.Codec;
import lorviDex.context.AppContext;
import lorviDex.menu.Menu;
import lorviDex.navigation.Navigator;
import lorviDex.tools.ViewFactory;
import lorviDex.views.ScreenView;

public final class CompressorScreen extends SlotViewScreen
{
    
    public CompressorScreen(Navigator navigator, int compType) {
        super(navigator, 12, compType);
    }
    
    
    @Override
    protected final String getTitle() {
        return Codec.codecName(0);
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
        // Every other item, including the inherited slot utilities, goes to the base handler.
        return super.onMenuItem(item);
    }
    
    
    @Override
    protected final ScreenView createView() {
        return ViewFactory.createCompressorView(host);
    }
    
    
    @Override
    protected final boolean isSelectable(AppContext slot) {
        return slot.hasCompressor();
    }
    
    
    @Override
    protected final int getSlotType() {
        // SlotScreen hands this value to PasteDialog as the codec id when pasting.
        return 8;
    }
    
}
