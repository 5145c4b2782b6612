/*
 * Surface that shows a control panel in the host. The panel is built on the first show and reused
 * on later shows; it is released on each hide but the reference is kept.
 */
package lorviDex.screen;

import lorviDex.controls.ControlPanelBase;
import lorviDex.gui.GuiHost;
import lorviDex.navigation.Navigator;
import lorviDex.surface.Surface;

public final class ControlScreen extends Surface
{
    
    private ControlPanel controlPanel;
    
    
    public ControlScreen(Navigator navigator) {
        super(navigator, 127);
    }
    
    
    @Override
    public final void onShow() {
        if (controlPanel == null) {
            controlPanel = new ControlPanel(host);
        }
        host.showPanel(controlPanel);
    }
    
    
    @Override
    public final void onHide() {
        if (controlPanel != null) {
            controlPanel.release();
        }
    }
    
    
    /**
     * Adds nothing to ControlPanelBase beyond the constructor.
     */
    static final class ControlPanel extends ControlPanelBase
    {
        
        public ControlPanel(GuiHost host) {
            super(host);
        }
        
    }
    
}
