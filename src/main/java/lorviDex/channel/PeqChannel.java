/*
 * Channel panel type "channelPeq" whose processor is the ProcessorPanels parametric EQ. Everything
 * else comes from AbstractChannel.
 */
package lorviDex.channel;

import lorviDex.gui.Gui;
import lorviDex.panel.ProcessorPanel;
import lorviDex.processors.ProcessorPanels;

public final class PeqChannel extends AbstractChannel {
    @Override
    public final String getId() {
        return "channelPeq";
    }

    @Override
    public final String getName() {
        return "PEQ";
    }

    @Override
    protected final ProcessorPanel createProcessor(Gui ctx) {
        return ProcessorPanels.createPeq(ctx);
    }
}
