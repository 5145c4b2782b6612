/*
 * Insert screen that shows, for the selected channel, its insert settings and the effect rack the
 * insert points to. Two levels of listeners work together. The screen listens to the channel's
 * rack address, and onRackChanged maps that address to an effect bank slot and subscribes
 * InsertSlotObserver to it. That observer has the InsertControls view post AssignInsertAction or
 * ClearInsertAction. Inside InsertControls, a DeferredValue keeps a rack picked in the selector
 * pending until it is committed, possibly after a dialog about a rack that another channel already
 * uses. While the screen is shown, the channel highlighter is frozen.
 */
package lorviDex.effects;

import lorviDex.binding.DeferredValue;
import lorviDex.context.AppContext;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.effects.Effect;
import lorviDex.fx.EffectBank;
import lorviDex.fx.EffectModel;
import lorviDex.fxinfo.EffectInfo;
import lorviDex.gui.GuiHost;
import lorviDex.highlight.ChannelHighlighter;
import lorviDex.insert.InsertPositionSelector;
import lorviDex.insert.RackPreview;
import lorviDex.insert.RackSelector;
import lorviDex.layout.DockLayout;
import lorviDex.layout.ScrollLayout;
import lorviDex.layout.SplitLayout;
import lorviDex.layout.Stack;
import lorviDex.layout.VerticalStack;
import lorviDex.menu.Menu;
import lorviDex.navigation.Navigator;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.panels.InsertSidePanel;
import lorviDex.processor.ProcessorContext;
import lorviDex.rack.RackSlotView;
import lorviDex.scale.ScaleStep;
import lorviDex.strips.ChannelStrip;
import lorviDex.style.Metrics;
import lorviDex.style.Theme;
import lorviDex.views.ScreenView;
import lorviDex.channels.items.InsertConfig;

/**
 * Insert control screen with next/prev rack slot selection.
 */
public abstract class InsertScreen extends SlotViewScreen implements ChangeListener
{
    /**
     * Info and insert position for the current rack; onRackChanged stores them and
     * InsertSlotObserver passes them on with each rack change.
     */
    EffectInfo insertEffect;
    int insertPosition;
    
    /**
     * Taken from slot.insert on show; null when the slot has no insert settings.
     */
    private InsertConfig channel;
    /**
     * The bank slot currently listened to; it is replaced on each address change, so only one slot
     * reports to rackSourceListener.
     */
    private Observable<Effect> rackHolder;
    private ChannelHighlighter channelView;
    
    private final InsertSlotObserver rackSourceListener = new InsertSlotObserver();
    
    
    @Override
    public void dataChanged(Object value, Object source) {
        onRackChanged((Integer) value);
    }
    
    
    public InsertScreen(Navigator navigator, int insertType) {
        super(navigator, 0x83, insertType);
    }
    
    
    @Override
    public final void onShow()
    {
        super.onShow();
        channel = slot.insert;
        // With no insert, no listeners are added and the view is not rebound.
        if (channel == null) return;
        
        channelView = mixer.console.getDisplay().getHighlighter();
        // Frozen for as long as the screen is shown; onHide unfreezes it.
        channelView.freeze();
        
        channel.rack.addListener(this);
        
        ((InsertControls)contentView).showInsert(channel, rack);
        
        // Runs the address handler once by hand, so the current rack shows without waiting for a
        // change.
        onRackChanged(channel.rack.get());
    }
    
    
    /**
     * Populate the settings menu
     */
    @Override
    public final void createMenu(Menu menu)
    {
        menu.addItem(0x27, "Resize", 0x27, 0);
        super.createMenu(menu);
    }
    
    
    /**
     * Handle the menu commands
     */
    @Override
    public final boolean onMenuItem(int item)
    {
        if (item == 0x27)
        {
            resizer.toggleSize();
            return true;
        }

        return super.onMenuItem(item);
    }
    
    
    @Override
    public final void detachListeners()
    {
        // Removes both listener levels: the one on the bank slot and the one on the channel's rack
        // address.
        super.detachListeners();
        if (rackHolder != null) {
            rackHolder.removeListener(rackSourceListener);
        }
        if (channel != null) {
            channel.rack.removeListener(this);
        }
    }

    
    @Override
    public final void onHide()
    {
        super.onHide();
        if (channelView != null) {
            channelView.unfreeze();
        }
    }
    
    
    @Override
    protected final boolean isSelectable(AppContext slot) {
        // Slot stepping skips channels without insert settings.
        return slot.insert != null;
    }
    
    
    private void onRackChanged(Integer newValue)
    {
        // The old slot listener is removed first, so two bank slots never report to the view at
        // once.
        if (rackHolder != null) {
            rackHolder.removeListener(rackSourceListener);
        }

        int hostRack = newValue;
        // rackIndexOf maps the address to a bank index; -1 means no rack, and the view is cleared.
        int rack = channel.rackIndexOf(hostRack);

        if (rack == -1)
        {
            rackHolder = null;
            ((InsertControls)contentView).assignRack(null, null, 0);
            return;
        }
        
        insertPosition = channel.positionOf(newValue);
        
        EffectBank bank = mixer.console.effectBank;
        // An index past the bank, for example 8 with a bank of 8 slots, also clears the view
        // instead of indexing out of range.
        if (rack >= bank.slots.length)
        {
            rackHolder = null;
            ((InsertControls)contentView).assignRack(null, null, 0);
            return;
        }
        
        rackHolder = bank.slots[rack];
        insertEffect = bank.getInfo(rack, mixer.console);
        
        // After subscribing, the current effect is pushed once, so the view shows it right away.
        rackHolder.addListener(rackSourceListener);
        rackSourceListener.onRackSourceChanged(rackHolder.get());
    }
    
    
    @Override
    protected final ScreenView createView() {
        return new InsertControls(host);
    }
    
    
    @Override
    public final int getNavigationStyle() {
        return 0;
    }
    
    
    @Override
    protected final String getTitle() {
        return "Insert";
    }
    
    
    /**
     * Content view of the insert screen: a scrollable column with a compact channel strip,
     * position selector, rack selector and rack preview, beside a side panel, above the rack slot
     * view. It listens to its own DeferredValue of the rack address. Changes coming from elsewhere
     * refresh the preview, while a pick in the rack selector goes through handleRackSelected
     * before it is committed.
     */
    public static final class InsertControls extends ScreenView implements ChangeListener
    {
        private final ChannelStrip strip = new ChannelStrip.Compact(gui);
        private final InsertPositionSelector positionSelector = new InsertPositionSelector(gui, "Insert position");
        private final RackSelector rackSelector = new RackSelector(gui);
        private final RackPreview rackPreview = new RackPreview(gui);
        private final InsertSidePanel sidePanel = new InsertSidePanel(gui);
        
        private ProcessorContext<?> processor;
        private InsertConfig insert;
        private EffectBank<? extends EffectModel> bank;
        
        /**
         * Rack view shown in the center. AssignInsertAction and ClearInsertAction replace or clear
         * this package-visible field directly.
         */
        RackSlotView rackSlot;
        
        @Override
        public final void dataChanged(Object value, Object source) {
            onAddressChanged((Integer) value, source);
        }
        
        
        /**
         * The pending rack address, committed or reverted by the rack selection
         */
        protected DeferredValue<Integer> rackAddress;
        /**
         * The channel's live rack address, read to ignore a pick equal to the value already
         * applied.
         */
        protected Observable<Integer> addressSource;
        
        
        public InsertControls(GuiHost host)
        {
            super(host);
            addChild(sidePanel);
            
            addChild(strip);
            addChild(positionSelector);
            addChild(rackSelector);
            addChild(rackPreview);
            
            rackPreview.expand();
            rackPreview.setMinHeight(rackPreview.getMetrics().rowHeight * 2f);
        }
        
        
        @Override
        public final void setActive(boolean focus) {
            // There is no rack view while the channel has no rack or the assign task has not run.
            if (rackSlot != null) {
                rackSlot.setSelected(focus);
            }
        }
        
        
        public final void showInsert(InsertConfig channel, ProcessorContext<?> rack)
        {
            processor = rack;
            insert = channel;
            addressSource = channel.rack;
            bank = rack.effectBank;
            
            // A new DeferredValue wraps the channel's rack address on each call, so selector picks
            // stay pending until committed or reverted.
            rackAddress = new DeferredValue<>(channel.rack);
            rackAddress.addListener(this);
            
            strip.setChannel(channel.source);
            positionSelector.bind(channel.position, rack.getModel());
            
            ScaleStep<String>[] options = channel.rackOptions(bank);
            rackSelector.bind(bank, channel, rackAddress, options);
            
            // Called by hand with this view as sender, so the current address only refreshes the
            // preview and is not handled as a selector pick.
            onAddressChanged(rackAddress.get(), this);
            
            // Lays out only once the view has a size; before its first layout the width is not
            // positive.
            if (width > 0) {
                relayout();
            }
        }
        
        
        @Override
        public final void release()
        {
            super.release();
            if (rackAddress != null) {
                rackAddress.removeListener(this);
            }
        }
        
        
        /**
         * Show the view of the given insert rack, or remove it when there is none
         */
        final void assignRack(Effect rack, EffectInfo effect, int index)
        {
            // Both paths post UI tasks, and those tasks change rackSlot and the child list when
            // they run.
            if (rack == null)
            {
                new ClearInsertAction(this).post();
                return;
            }
            new AssignInsertAction(this, rack, effect, index).post();
        }
        
        
        @Override
        public final void relayout()
        {
            // Nothing is laid out before showInsert has set the processor.
            if (processor == null) return;
            
            DockLayout layout = new DockLayout(Metrics.padding);
            
            Stack column = new VerticalStack(0, Metrics.padding);
            column.add(strip);
            if (positionSelector.visible) {
                column.add(positionSelector);
            }
            column.add(rackSelector);
            column.add(rackPreview);
            
            // The controls column scrolls inside the left part of a split with the side panel,
            // docked at the top; the rack view, if any, fills the remaining center.
            layout.addTop(new SplitLayout(new ScrollLayout(column.build()).wrap(), sidePanel));
            
            if (rackSlot != null) {
                layout.center = rackSlot;
            }
            
            // The whole layout starts one padding unit lower and is shorter by the same amount.
            layout.place(left, top + Metrics.padding, width, height - Metrics.padding);
        }
        
        
        private void onAddressChanged(Integer newValue, Object sender)
        {
            // The sender picks the path: anything other than the rack selector only refreshes the
            // preview.
            if (sender != rackSelector)
            {
                rackPreview.release();

                int id = newValue;
                int rack = insert.rackIndexOf(id);
                // Indexes outside the bank, such as -1 for an unknown address, hide the preview
                // instead of reading the bank.
                if (rack < 0 || rack >= bank.slots.length)
                {
                    rackPreview.setVisible(false);
                }
                else
                {
                    EffectInfo effect = bank.getInfo(rack, processor);

                    rackPreview.release();
                    rackPreview.show(bank.entries[rack].type, effect, processor.effectBank);
                }
            }
            else
            {
                handleRackSelected(newValue);
            }
        }
        
        
        /**
         * Called when a rack is picked in the rack selector.
         * Asks before taking a rack that another channel already uses.
         */
        private void handleRackSelected(int newValue)
        {
            // A value of zero is committed at once, without checking for other channels that use
            // it.
            if (newValue == 0) {
                rackAddress.commit(this);
                return;
            }
            
            // Picking the address already in force commits nothing.
            if (addressSource.get() == newValue) {
                return;
            }
            
            // The first channel found that uses the rack opens the dialog and ends the search; if
            // no channel uses it, the pick is committed.
            for (AppContext slot_j : processor.channels)
            {
                Observable<Integer> addSource = insert.findRackUser(slot_j, newValue);
                if (addSource == null) {
                    continue;
                }
                
                askReassign(newValue, slot_j, addSource);
                return;
            }
            
            rackAddress.commit(this);
        }
        
        
        /**
         * Yes takes the rack from the other channel and commits the pick; No reverts the pending
         * address.
         */
        private void askReassign(int newValue, AppContext slot_j, Observable<Integer> addSource)
        {
            ConfirmDialog dlg = new ConfirmDialog(gui);
            dlg.setMessage("The rack "+newValue+" is already in use by "+slot_j.toString()+".\nAssign anyways?");
            dlg.setPositiveButton("Yes", which -> confirmAssign(addSource, which));
            dlg.setNegativeButton("No", which -> clearAddress(which));
            dlg.setTitle("Rack already in use");
            dlg.show();
        }
        
        
        private void confirmAssign(Observable addSource, int which)
        {
            // The other channel's address source is set to 0 before this pick is committed, in
            // both cases with this view as sender.
            addSource.set(0, this);
            rackAddress.commit(this);
        }
        
        
        private void clearAddress(int which) {
            rackAddress.revert();
        }
        
        
        /**
         * Left empty because showInsert fills the view instead.
         */
        @Override
        public final void bind(AppContext slot, ProcessorContext<?> rack) {
        }
        
        
        @Override
        public final void applyTheme(Theme theme) {
        }
        
    }
    
    
    /**
     * Listener on the current bank slot; each new Effect, including the one onRackChanged pushes
     * by hand, goes to assignRack with the stored info and position.
     */
    final class InsertSlotObserver implements ChangeListener
    {
        @Override
        public final void dataChanged(Object value, Object source) {
            onRackSourceChanged((Effect) value);
        }
        
        public final void onRackSourceChanged(Effect rackSource) {
            ((InsertControls)contentView).assignRack(rackSource, insertEffect, insertPosition);
        }
    }
    
}
