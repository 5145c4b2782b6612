/*
 * Graphic EQ screen whose content is a GeqControls view holding a spectrum and a band toolbar.
 * While the screen is shown, a GeqBinding over the rack is attached to the current slot index; on
 * hide it is detached and dropped. The menu adds Resize and a reset item on top of the inherited
 * ones. Resize flips a display preference and applies it, and reset runs GeqCommands.reset on the
 * slot only after the user confirms.
 */
package lorviDex.effects;

import lorviDex.commands.GeqCommands;
import lorviDex.context.AppContext;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.geq.GeqBinding;
import lorviDex.geqview.GeqView;
import lorviDex.geqview.controls.GeqToolbar;
import lorviDex.gui.GuiHost;
import lorviDex.layout.DockLayout;
import lorviDex.menu.Menu;
import lorviDex.menu.MenuItems;
import lorviDex.navigation.Navigator;
import lorviDex.processor.ProcessorContext;
import lorviDex.settings.DisplaySettings;
import lorviDex.style.Metrics;
import lorviDex.style.Theme;
import lorviDex.views.ScreenView;

public final class GeqScreen extends SlotViewScreen
{
    private GeqBinding geq;
    
    
    public GeqScreen(Navigator navigator, int effectType) {
        super(navigator, 0x28, effectType);
    }
    
    
    @Override
    public final void createMenu(Menu menu)
    {
        menu.addItem(0x27, "Resize", 0x27, 0);
        MenuItems.addReset(menu);
        super.createMenu(menu);
    }
    
    
    @Override
    public final boolean onMenuItem(int item)
    {
        if (item == 0x27)
        {
            // Unlike the other screens, the size is stored in mixer.preferences, and the resizer
            // is set from that flag instead of toggled.
            DisplaySettings display = mixer.preferences.display;
            display.resized = !display.resized;
            resizer.setLarge(display.resized);
            return true;
        }
        // The reset itself happens only from the dialog's Yes button; No has a null listener and
        // just closes the dialog.
        if (item == 17)
        {
            ConfirmDialog dlg = new ConfirmDialog(host);
            dlg.setTitle("Reset GEQ?");
            dlg.setMessage("Reset the GEQ to 0dB?");
            dlg.setPositiveButton("Yes", which -> onResetConfirmed(which));
            dlg.setNegativeButton("No", null);
            dlg.show();
            return true;
        }

        return super.onMenuItem(item);
    }
    
    
    private void onResetConfirmed(int opt) {
        GeqCommands.reset(slot);
    }
    
    
    @Override
    public final void onShow() {
        super.onShow();
        // The binding is created on first show or after onHide has cleared it, and it is attached
        // to slotIndex on every show.
        if (geq == null) {
            geq = new GeqBinding(rack);
        }
        geq.attach(slotIndex);
    }
    
    
    @Override
    public final void onHide()
    {
        super.onHide();
        if (geq != null)
        {
            geq.detach();
            geq = null;
        }
    }
    
    
    @Override
    protected final ScreenView createView() {
        return new GeqControls(host);
    }
    
    
    @Override
    protected final String getTitle() {
        return "GEQ";
    }
    
    
    static final class GeqControls extends ScreenView
    {
        private final GeqView spectrum = new GeqView(gui);
        private final GeqToolbar bandControls = new GeqToolbar(gui);
        
        
        GeqControls(GuiHost host) {
            super(host);
            addChild(bandControls);
            addChild(spectrum);
        }
        
        
        @Override
        public final void setActive(boolean focus) {
            // Focus switches the spectrum into or out of editing mode.
            spectrum.setEditing(focus);
        }
        
        
        @Override
        public final void bind(AppContext slot, ProcessorContext<?> rack)
        {
            // A slot without GEQ data leaves both child views as they were.
            if (slot.geq == null) return;
            
            spectrum.setGeq(slot.geq);
            
            bandControls.prevButton.setVisible(false);
            bandControls.nextButton.setVisible(false);
            // The band view and config view are filled from the slot's GEQ bands and the rack
            // config, with the toolbar's stepping buttons hidden.
            bandControls.bandView.setBands(slot.geq.bands);
            bandControls.configView.setConfig(rack.config);
        }
        
        
        @Override
        public final void applyTheme(Theme theme) {
            // nothing to do
        }
        
        
        @Override
        public final void layout(float left, float top, float width, float height)
        {
            float padding = Metrics.padding;
            
            // The spectrum takes the center, and the band toolbar is docked below it only while
            // visible; otherwise the spectrum fills the whole area inside the padding.
            DockLayout layout = new DockLayout(padding);
            layout.center = spectrum;
            if (bandControls.visible) {
                layout.addBottom(bandControls);
            }
            
            layout.finish().place(left, top, width, height);
        }
        
    }
    
}
