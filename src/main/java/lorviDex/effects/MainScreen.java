/*
 * Main screen whose view comes from the library views. On show it passes the console display's
 * channel highlighter to applyChannel, and on hide it passes the highlighter to onChannelAttached.
 * Subclasses can override both hooks.
 */
package lorviDex.effects;

import lorviDex.highlight.ChannelHighlighter;
import lorviDex.navigation.Navigator;
import lorviDex.views.ScreenView;

public class MainScreen extends SlotViewScreen
{
    
    public MainScreen(Navigator navigator, int effectType) {
        super(navigator, 0xe, effectType);
    }
    
    
    @Override
    public final void onShow()
    {
        super.onShow();
        applyChannel(
            rack.getDisplay()
                .getHighlighter()
        );
    }
    
    
    /**
     * Called with the channel highlighter when the screen is shown; disables it by default
     */
    public void applyChannel(ChannelHighlighter channel) {
        // By default highlighting stays off while this screen is shown; the matching hide hook is
        // empty, so only a subclass turns it back on.
        channel.setEnabled(false);
    }
    
    
    @Override
    public final void onHide()
    {
        super.onHide();
        if (rack != null)
        {
            onChannelAttached(
                rack.getDisplay()
                    .getHighlighter()
            );
        }
    }
    
    
    @Override
    protected final ScreenView createView() {
        // The view comes from the library rather than being built here.
        return library.views.createMainView(host);
    }
    
    
    /**
     * Called with the channel highlighter when the screen is hidden
     */
    protected void onChannelAttached(ChannelHighlighter highlighter)
    {
        
    }
    
    
    @Override
    protected final String getTitle() {
        return "Main";
    }
    
}
