/*
 * Panel type "chSplit" for a two-span channel view. Unlike the per-channel types it uses selection
 * mode 0, and it has a simple header with no subtitle or inset. Each view wraps a new layer from
 * ctx.createLayer(8) in a ChannelSplitView.
 */
package lorviDex.channel;

import lorviDex.gui.Gui;
import lorviDex.header.Header;
import lorviDex.header.SimpleHeader;
import lorviDex.layer.Layer;
import lorviDex.paneltype.PanelType;
import lorviDex.split.ChannelSplitView;
import lorviDex.view.View;

public final class ChSplitChannel extends PanelType {
    @Override
    public final String getId() {
        return "chSplit";
    }

    @Override
    public final String getName() {
        return "Channel view";
    }

    @Override
    public final int getSelectionMode() {
        return 0;
    }

    @Override
    public final int getDefaultSpan() {
        return 2;
    }

    @Override
    public final int[] getTargetTypes() {
        return new int[] {0};
    }

    @Override
    public final Header createHeader(Gui ctx) {
        return new SimpleHeader(ctx);
    }

    /**
     * Clears the subtitle and sets inset to 0, so the view fills its slot without a margin.
     */
    public ChSplitChannel() {
        subtitle = "";
        inset = 0;
    }

    @Override
    public final View createView(Gui ctx) {
        // Every createView call requests its own layer, so views do not share one.
        Layer layer = ctx.createLayer(8);
        return new ChannelSplitView(ctx, layer);
    }

    @Override
    public final String getCategory() {
        return "Channel";
    }
}
