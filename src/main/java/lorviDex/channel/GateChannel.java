/*
 * Channel panel type "channelGate" whose processor is the ProcessorPanels gate. Everything else
 * comes from AbstractChannel.
 */
package lorviDex.channel;

import lorviDex.gui.Gui;
import lorviDex.panel.ProcessorPanel;
import lorviDex.processors.ProcessorPanels;

public final class GateChannel extends AbstractChannel {
    @Override
    public final String getId() {
        return "channelGate";
    }

    @Override
    public final String getName() {
        return "Gate";
    }

    @Override
    protected final ProcessorPanel createProcessor(Gui ctx) {
        return ProcessorPanels.createGate(ctx);
    }
}
