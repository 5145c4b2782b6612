/*
 * Channel panel type "channelComp" whose processor is the ProcessorPanels compressor. View, header
 * and selection handling come from AbstractChannel.
 */
package lorviDex.channel;

import lorviDex.gui.Gui;
import lorviDex.panel.ProcessorPanel;
import lorviDex.processors.ProcessorPanels;

public final class CompressorChannel extends AbstractChannel {
    @Override
    public final String getId() {
        return "channelComp";
    }

    @Override
    public final String getName() {
        return "Compressor";
    }

    @Override
    protected final ProcessorPanel createProcessor(Gui ctx) {
        return ProcessorPanels.createCompressor(ctx);
    }
}
