/*
 * Wraps a ProcessorPanel and rebinds it to the AppContext of the channel selected in a
 * ChannelSelection. It listens from construction until release, and calls onSelectionChanged once
 * at construction to match the current selection.
 */
package lorviDex.channelview;

import lorviDex.processor.ProcessorContext;
import lorviDex.container.WrapperView;
import lorviDex.context.AppContext;
import lorviDex.events.SelectionListener;
import lorviDex.gui.Gui;
import lorviDex.panel.ProcessorPanel;
import lorviDex.selection.ChannelSelection;

public final class ProcessorView extends WrapperView<ProcessorPanel> implements SelectionListener {
    private final ChannelSelection host;
    private final ProcessorContext<?> config;

    public ProcessorView(Gui app, ProcessorPanel child, ChannelSelection host, ProcessorContext<?> config) {
        super(app, child);
        this.host = host;
        this.config = config;
        if (host != null) {
            host.addListener(this);
            onSelectionChanged();
        }
    }

    @Override
    public final void release() {
        super.release();
        // Unregisters so the released view no longer receives selection changes.
        if (host != null) {
            host.removeListener(this);
        }
    }

    @Override
    public final void onSelectionChanged() {
        AppContext ctx = (AppContext) host.value;
        // An empty selection leaves the panel bound to its previous context and visible, unlike
        // CompositeView, which hides itself.
        if (ctx != null) {
            // Releases the old binding before binding to the newly selected context.
            child.release();
            child.bind(ctx, config);
        }
    }

    @Override
    public final void onNarrowChanged(boolean narrow) {

    }

    @Override
    public final void onRefresh() {

    }
}
