/*
 * Base surface for screens tied to one mixer channel slot. It keeps slotIndex, the console as rack
 * and the chosen channel as slot. It shares the index with the mixer through fxFocus.selectedSlot
 * and mirrors the channel name into the host title. Left and right keys and menu items step
 * through channels that are available and pass isSelectable, or follow the mixer's slot sync when
 * remote linking is active. Every slot change runs detachListeners and then onShow again, so
 * subclasses must keep onShow repeatable; onHide also drops the shared-index listener.
 */
package lorviDex.effects;

import lorviDex.context.AppContext;
import lorviDex.menu.Menu;
import lorviDex.menu.MenuItems;
import lorviDex.navigation.Navigator;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;
import lorviDex.surface.Surface;
import lorviDex.toast.Toasts;
import lorviDex.tools.PasteDialog;
import lorviDex.utility.MixerUtility;

/**
 * A surface that allows changing the slot using the left and right hardware buttons.
 */
public abstract class SlotScreen extends Surface
{
    
    /**
     * Index into rack.channels of the shown slot; refreshSelection resets it to 0 when it is out
     * of range or the slot is unavailable.
     */
    public int slotIndex;
    public ProcessorContext<?> rack;
    public AppContext slot;
    
    /** The selected slot index shared with the mixer model */
    private Observable<Integer> slotHolder;
    
    private final SlotNameObserver nameListener = new SlotNameObserver();
    private final ChangeListener<Integer> indexListener = new SlotIndexObserver();
    
    /**
     * Read from the display preferences when the shared index is first hooked; when set, this
     * class adds no menu items and applySlot ignores key and menu stepping.
     */
    protected boolean locked = false;
    
    
    public SlotScreen(Navigator navigator, int flags) {
        super(navigator, flags);
    }
    
    
    /**
     * Populate the settings menu
     */
    @Override
    public void createMenu(Menu menu)
    {
        if (locked) return;
        
        MixerUtility M = mixer.console.utility;
        // The Utility submenu appears only when the console has a utility object; its entries
        // follow what that object supports, and Local presets is always added inside it.
        if (M != null)
        {
            Menu utility = menu.addSubMenu("Utility", 9);
            
            if (M.supportsMove()) {
                utility.addItem(0x2c, "Move", -1, 2);
            }
            if (M.supportsCopy()) {
                MenuItems.addCopy(utility);
                MenuItems.addPaste(utility);
            }
            if (M.supportsPresets()) {
                utility.addItem(2, "Mixer presets", -1, 0);
            }
            
            utility.addItem(0x3a, "Local presets", 42, 0);
        }
        
        MenuItems.addSlotNavigation(menu);
        MenuItems.addSidebarToggle(menu);
        MenuItems.addLayoutItems(menu);
    }
    
    
    /**
     * Handle the menu commands
     */
    @Override
    public boolean onMenuItem(int item)
    {
        // Local presets and Move only show a toast.
        if (item == 0x3a)
        {
            Toasts.show("Only available in pro version", 0);
            return true;
        }

        if (item == 0x2c) {
            Toasts.show("Only available in pro version", 0);
            return true;
        }

        // Copy and paste check the utility again when clicked, so an unsupported mixer gets a
        // toast instead of a call.
        if (item == 0x2f)
        {
            MixerUtility M = mixer.console.utility;
            if (M != null && M.supportsCopy()) {
                M.copy(slotIndex);
                Toasts.show("Copied to clipboard", 0);
                return true;
            }
            Toasts.show("Not supported by the mixer", 0);
            return true;
        }

        if (item == 1)
        {
            MixerUtility M = mixer.console.utility;
            if (M != null && M.supportsCopy()) {
                int codecId = getSlotType();
                // The subclass's getSlotType is handed to PasteDialog as the codec id.
                new PasteDialog(M, host).show(codecId, mixer.console, slotIndex);
                return true;
            }
            Toasts.show("Not supported by the mixer", 0);
            return true;
        }

        if (item == 2)
        {
            if (!mixer.console.utility.supportsPresets())
            {
                Toasts.show("Not supported by the mixer", 0);
                return true;
            }

            library.views.getPresetManager()
                .showPresets(host, this, slotIndex);
            return true;
        }
        if (item == 3)
        {
            host.sidebar.toggle();
            return true;
        }

        if (item == 11) {
            selectNext();
            return true;
        }
        if (item == 12) {
            selectPrevious();
            return true;
        }
        
        return false;
    }
    
    
    /**
     * Set the displayed slot for the currently selected channel
     */
    public final void selectSlot(int slot)
    {
        if (mixer == null) {
            return;
        }

        // The slot is recorded in slotSync for the selected channel and then stored locally;
        // nothing is shown again here, so the new slot only takes effect at the next onShow.
        int channel = (Integer) mixer.selection.getSelectedChannel()
            .get();
        mixer.slotSync.setSlot(channel, slot);

        slotIndex = slot;
    }
    
    
    @Override
    public void onShow() {
        // Must run first, because it sets rack and slot, which the next lines use.
        refreshSelection();
        mixer.console.getDisplay()
            .getHighlighter()
            .highlight(slotIndex);
        
        slot.info.name.addListener(nameListener);
        // Called once by hand, so the title is correct before the name ever changes.
        nameListener.updateName();
    }
    
    
    @Override
    public void onHide() {
        detachListeners();
        
        // Clearing slotHolder makes the next refreshSelection subscribe again and re-read the lock
        // preference.
        if (slotHolder != null) {
            slotHolder.removeListener(indexListener);
            slotHolder = null;
        }
    }
    
    
    protected final void refreshSelection()
    {
        rack = mixer.console;
        // Out-of-range and unavailable slots both fall back to 0; for example, index 40 on a
        // 32-channel console becomes 0.
        if (slotIndex < 0 || slotIndex >= rack.channels.length) {
            slotIndex = 0;
        }
        
        slot = rack.channels[slotIndex];
        if (!slot.available) {
            slotIndex = 0;
            slot = rack.channels[slotIndex];
        }
        
        if (slotHolder == null) {
            slotHolder = mixer.fxFocus.selectedSlot;
            slotHolder.addListener(indexListener);
            
            locked = mixer.preferences.display.locked;
        }
        
        // The shared index is written only when it differs, with this screen as source, so
        // SlotIndexObserver ignores the echo.
        if (slotIndex != slotHolder.get()) {
            slotHolder.set(slotIndex, this);
        }
    }
    
    
    @Override
    public final boolean onKey(int keyCode)
    {
        // D-pad left
        if (keyCode == 21)
        {
            selectPrevious();
            return true;
        }
        // D-pad right
        if (keyCode == 22)
        {
            selectNext();
            return true;
        }
        return false;
    }
    
    
    private void selectNext() {
        findNext(slotIndex + 1);
    }
    
    
    private void selectPrevious() {
        findPrevious(slotIndex - 1);
    }
    
    
    /**
     * Search for the next slot that is capable of displaying this screen.
     * If there is none, wraps around.
     */
    private void findNext(int i)
    {
        int newSlot;
        // With remote linking and an active slot sync, the sync's order is followed and the start
        // index i is not used.
        if (mixer.options.remote.isLinked() && mixer.slotSync.isActive()) {
            // At most one round of the channels: with none selectable it ends where it began.
            int left = mixer.console.channels.length;
            do {
                newSlot = mixer.slotSync.next();
            } while (!isSelectable(mixer.console.channels[newSlot]) && --left > 0);
        } else {
            newSlot = nextAvailable(i);
        }
        applySlot(newSlot);
    }
    
    
    /**
     * Search for the previous slot that is capable of displaying this screen.
     * If there is none, wraps around.
     */
    private void findPrevious(int i)
    {
        int newSlot;
        if (mixer.options.remote.isLinked() && mixer.slotSync.isActive()) {
            // At most one round of the channels: with none selectable it ends where it began.
            int left = mixer.console.channels.length;
            do {
                newSlot = mixer.slotSync.previous();
            } while (!isSelectable(mixer.console.channels[newSlot]) && --left > 0);
        } else {
            newSlot = previousAvailable(i);
        }
        applySlot(newSlot);
    }
    
    
    private void applySlot(int slot)
    {
        // A locked screen ignores stepping; otherwise listeners leave the old slot before onShow
        // binds the new one.
        if (locked) {
            return;
        }

        detachListeners();

        slotIndex = slot;
        onShow();
    }
    
    
    private int nextAvailable(int i)
    {
        // Two passes: first from i to the end, then again from 0. For example, with 8 channels, a
        // start of 6 and only slot 2 qualifying, it checks 6 and 7, then 0 to 2, and returns 2.
        for (int pass = 0; pass < 2; pass++) {
            while (i < rack.channels.length)
            {
                AppContext slot_i = rack.channels[i];
                if (slot_i.available && isSelectable(slot_i)) {
                    return i;
                }
                i++;
            }
            
            i = 0;
        }
        // No slot qualifies: the current one stays.
        return slotIndex;
    }
    
    
    private int previousAvailable(int i)
    {
        // Mirror of nextAvailable: it counts down to 0, then wraps to the last channel; a start of
        // -1 from slot 0 begins straight at the wrap.
        for (int pass = 0; pass < 2; pass++) {
            while (i >= 0)
            {
                AppContext slot_i = rack.channels[i];
                if (slot_i.available && isSelectable(slot_i)) {
                    return i;
                }
                i--;
            }

            i = rack.channels.length - 1;
        }
        return slotIndex;
    }
    
    
    public void detachListeners()
    {
        if (slot != null) {
            slot.info.name.removeListener(nameListener);
        }
        // Also clears the console highlight with -1; this runs before every slot change and from
        // onHide.
        if (mixer != null && mixer.console != null) {
            mixer.console.getDisplay()
                .getHighlighter()
                .highlight(-1);
        }
    }
    
    
    protected boolean isSelectable(AppContext slot) {
        // By default any channel that is not hidden qualifies; subclasses narrow this per effect.
        return !slot.isHidden();
    }
    
    
    protected int getSlotType() {
        // 0 unless a subclass overrides it; the paste item passes it to PasteDialog.
        return 0;
    }
    
    
    @Override
    public int getButtonStyle() {
        return 1;
    }
    
    
    final class SlotNameObserver implements ChangeListener
    {
        @Override
        public final void dataChanged(Object value, Object source) {
            updateName();
        }
        
        public final void updateName() {
            host.setTitle(slot.toString());
        }
    }
    
    
    /**
     * Follows index changes made elsewhere in the mixer. Changes sent by this screen, or equal to
     * the shown index, are ignored; any other change rebinds to the new slot as applySlot does,
     * but without the lock check.
     */
    final class SlotIndexObserver implements ChangeListener
    {
        @Override
        public final void dataChanged(Object value, Object source)
        {
            Integer newValue = (Integer) value;
            if (source != SlotScreen.this && slotIndex != newValue.intValue()) {
                detachListeners();
                slotIndex = newValue;
                onShow();
            }
        }
    }
    
}
