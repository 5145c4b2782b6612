/*
 * Wraps a ChannelStrip and keeps it bound to the channel chosen in a ChannelSelection, and
 * releases the InputMeter together with itself. On each selection change it either hides itself
 * when nothing is selected, or rebinds the strip to the new context and index, refreshes the meter
 * and shows itself. The enabled flag gates setVisible, so the view can only appear while a channel
 * is bound.
 */
package lorviDex.channelview;

import lorviDex.processor.ProcessorContext;
import lorviDex.container.WrapperView;
import lorviDex.context.AppContext;
import lorviDex.events.SelectionListener;
import lorviDex.gui.Gui;
import lorviDex.metering.InputMeter;
import lorviDex.selection.ChannelSelection;
import lorviDex.strips.ChannelStrip;

public final class CompositeView extends WrapperView<ChannelStrip> implements SelectionListener {
    public boolean enabled;
    private final ChannelSelection host;
    public final ProcessorContext<?> config;
    private final InputMeter meter;

    public CompositeView(Gui ctx, ChannelStrip strip, ChannelSelection host, ProcessorContext<?> config, InputMeter meter) {
        super(ctx, strip);
        this.host = host;
        this.config = config;
        this.meter = meter;
        if (host != null) {
            host.addListener(this);
            // Syncs at once with the current selection instead of waiting for the first change.
            onSelectionChanged();
        }
    }

    @Override
    public final void setVisible(boolean on) {
        // Visible only when asked to be and a channel is bound; for example, setVisible(true) with
        // enabled false still hides the view.
        super.setVisible(on && enabled);
    }

    @Override
    public final void release() {
        super.release();
        if (host != null) {
            host.removeListener(this);
        }
        // Released whether or not a host was given.
        meter.release();
    }

    @Override
    public final void onSelectionChanged() {
        // Assumes the selection value is an AppContext or null.
        AppContext ctx = (AppContext) host.value;
        int index = host.getIndex();
        if (ctx == null) {
            child.setVisible(false);
            enabled = false;
            setVisible(false);
        } else {
            // Drops the previous binding before binding the new channel and index.
            child.release();
            child.bind(ctx, config, index);
            meter.refresh();
            // Must be set before setVisible(true), because the override would otherwise keep the
            // view hidden.
            enabled = true;
            setVisible(true);
        }
    }

    @Override
    public final void onNarrowChanged(boolean narrow) {

    }

    @Override
    public final void onRefresh() {

    }
}
