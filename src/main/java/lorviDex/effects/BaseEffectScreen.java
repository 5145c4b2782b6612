/*
 * Shared base for effect screens that page through layers, with a LayerPager reporting the current
 * page through dataChanged. onLayerChanged turns the host's overview mode on and off as pages move
 * between overview and normal layers. A TitleBinding built in bindLayer feeds layer names to the
 * host through TitleObserver. The pager field is not assigned here, so a subclass must set it
 * before keys, back presses or page changes arrive.
 */
package lorviDex.effects;

import lorviDex.binding.TitleBinding;
import lorviDex.connect.ConnectScreen;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.layers.Layer;
import lorviDex.layers.LayerPager;
import lorviDex.navigation.Navigator;
import lorviDex.observable.ChangeListener;
import lorviDex.processor.ProcessorContext;
import lorviDex.surface.Surface;
import lorviDex.toast.Toasts;

public abstract class BaseEffectScreen extends Surface implements ChangeListener
{
    
    protected final TitleObserver nameObserver = new TitleObserver();
    
    protected boolean mixerActive;
    
    protected TitleBinding binding;
    protected LayerPager pager;
    
    
    @Override
    public void dataChanged(Object value, Object source) {
        // The value is the new page index, so only integer-valued sources can drive this listener.
        onLayerChanged((Integer) value);
    }
    
    
    public BaseEffectScreen(Navigator navigator, int flags) {
        super(navigator, flags);
    }
    
    
    @Override
    public final void refresh() {
        // Hide runs before show, so whatever onShow registers is torn down first instead of being
        // added twice.
        onHide();
        onShow();
    }
    
    
    protected final void bindLayer(ProcessorContext<?> oldRack, LayerPager pager)
    {
        binding = new TitleBinding(oldRack, pager);
        binding.addListener(nameObserver);
        binding.setValue(null);
    }
    
    
    protected final void unbindLayer()
    {
        // Only the observer is detached; the binding object stays until the next bindLayer
        // replaces it.
        if (binding != null) binding.removeListener(nameObserver);
    }
    
    
    @Override
    public final boolean onBackPressed()
    {
        // While in overview mode, back only deactivates the pager and consumes the key; the
        // disconnect prompt appears only outside overview.
        if (mixerActive)
        {
            pager.setActive(false);
            return true;
        }
        
        return confirmDisconnect();
    }
    
    
    protected boolean confirmDisconnect()
    {
        new ConfirmDialog(host)
            .setMessage("Do you want to disconnect / close the app?")
            .setPositiveButton("Yes", which -> onDisconnectConfirmed(which))
            .setNegativeButton("No", null)
            .setTitle("Disconnect?")
            .show();
        // Returns at once, consuming the key; the answer arrives later through the dialog's Yes
        // callback.
        return true;
    }
    
    
    private void onDisconnectConfirmed(int which)
    {
        ConnectScreen s = (ConnectScreen)library.getScreen(1);
        host.showScreen(s);
    }
    
    
    @Override
    public final boolean onKey(int keyCode)
    {
        // D-pad up
        if (keyCode == 19)
        {
            pager.scrollUp(this);
            return true;
        }
        // D-pad down
        if (keyCode == 20)
        {
            pager.scrollDown(this);
            return true;
        }
        return false;
    }
    
    
    public final void onLayerChanged(Integer newPage)
    {
        // A page index with no layer behind it is ignored.
        int pageIndex = newPage;
        Layer layer = pager.getLayer(pageIndex);
        if (layer == null) {
            return;
        }
        
        if (layer.isOverview())
        {
            // Entering an overview page while already in overview does nothing, so
            // setOverviewMode(true) is sent once per entry.
            if (mixerActive) {
                return;
            }
            
            mixerActive = true;
            host.setOverviewMode(true);
        }
        else
        {
            // Overview mode is switched off only if it was on; a normal layer whose getItemCount()
            // is 0 also shows an editing hint.
            if (mixerActive) {
                mixerActive = false;
                host.setOverviewMode(false);
            }
            if (layer.getItemCount() == 0) {
                Toasts.show("Hold to edit layer", 0);
            }
        }
    }
    
    
    @Override
    public final int getNavigationStyle() {
        return 0;
    }
    
    
    @Override
    public final boolean isSwipeEnabled()
    {
        return false;
    }
    
    
    final class TitleObserver implements ChangeListener
    {
        @Override
        public final void dataChanged(Object value, Object source)
        {
            String newValue = (String) value;
            host.setLayerName(newValue);
        }
    }
    
}
