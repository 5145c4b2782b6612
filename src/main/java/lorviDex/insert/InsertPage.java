/*
 * Shows the insert routing for one effect slot. Left and right selectors pick which channel
 * inserts the slot, and a side switch toggles the slot's insert-enabled value. bind binds the type
 * selector and strip params, builds a RoutingMatrix over the processor, and registers a refresh
 * listener on each channel's insert slot. It then points both selectors at this slot's pair of
 * matrix gates. unbind clears those listeners again.
 */
package lorviDex.insert;

import lorviDex.context.AppContext;
import lorviDex.fx.FxSlotFactory;
import lorviDex.fx.RoutingMatrix;
import lorviDex.processor.ProcessorContext;
import lorviDex.route.FxStereoBase;
import lorviDex.scale.ScaleStep;
import lorviDex.ui.Metrics;
import lorviDex.ui.PageListener;

/**
 * Insert routing page for an effect slot
 */
public final class InsertPage extends FxStereoBase {
    private RoutingMatrix insertMap;
    /**
     * Side switch, bound in bind to the effect's insertEnabled value and placed beside the main
     * layout by buildLayout.
     */
    private final lorviDex.strip.ChannelStrip insertMode = new lorviDex.strip.ChannelStrip(context, "Insert mode");

    public InsertPage(lorviDex.screen.Screen host) {
        super(host);

        sourceLeft.setText("Insert L");
        sourceRight.setText("Insert R");
        leftControl = new lorviDex.strip.ChannelStrip(host, "Insert");
        rightControl = new lorviDex.strip.ChannelStrip(host, "Insert");
        leftControl.setColor(style.accent);
        rightControl.setColor(style.accent);
        // Each selector drives its own strip control and enables it only while a channel is
        // selected.
        leftRouter = new InsertModeSelector(host, leftControl, "Insert L");
        rightRouter = new InsertModeSelector(host, rightControl, "Insert R");

        addChild(leftControl);
        addChild(rightControl);
        addChild(leftRouter);
        addChild(rightRouter);
        addChild(insertMode);
    }

    @Override
    public final void bind(lorviDex.slot.FxSlot fxSlot,
            ProcessorContext<?> fxProcessor,
            PageListener listener) {

        // Get FX
        final int slotNumber = fxSlot.number;
        // The unit at the slot's number must be an FxSlotFactory, or the cast throws.
        final FxSlotFactory fx = (FxSlotFactory)fxProcessor.effects.units[slotNumber];

        // Send page
        setIndex(slotNumber);
        this.typeSelector.slotIndex = slotNumber;
        this.typeSelector.bind(fx.definition, fxSlot, fxProcessor.effects);
        this.typeSelector.listener = listener;

        // Strip params
        bindFx(fxSlot);

        // Insert mode selectors
        final ScaleStep<String>[] modes = fxSlot.modes;

        // Listen for insert changes on every channel
        insertMap = new RoutingMatrix(fxProcessor);
        // Channels without an insert are skipped; each other channel's insert slot gets a listener
        // that refreshes this matrix.
        for (int i = 0; i < insertMap.context.channels.length; i++) {
            final AppContext channel = insertMap.context.channels[i];
            if (channel.insert != null) {
                channel.insert.fxSlot.addListener(insertMap.new RefreshListener());
            }
        }
        // One refresh up front so the gates hold current state before the selectors read them.
        insertMap.refresh();

        ((InsertModeSelector)leftRouter).setModeSource(fxProcessor);
        ((InsertModeSelector)rightRouter).setModeSource(fxProcessor);
        // Update selectors
        leftRouter.bindSteps(insertMap.gates.get(slotNumber << 1), modes);
        rightRouter.bindSteps(insertMap.gates.get((slotNumber << 1) + 1), modes);
        insertMode.bind(fx.insertEnabled);
    }

    @Override
    public final void unbind() {
        super.unbind();
        if (insertMap != null) {
            for (AppContext channel : insertMap.context.channels) {
                if (channel.insert != null) {
                    // Clears listeners on each channel's insert slot, where bind added the refresh
                    // listeners.
                    channel.insert.fxSlot.clearListeners();
                }
            }
        }
    }

    @Override
    public final lorviDex.node.LayoutNode buildLayout() {
        final lorviDex.layout.SideLayout layout = new lorviDex.layout.SideLayout(Metrics.gap);
        layout.main = super.buildLayout();
        // The insert-mode switch goes to the side of the base page's layout.
        layout.addSide(insertMode);
        return layout.build();
    }
}
