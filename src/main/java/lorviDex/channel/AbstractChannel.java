/*
 * Base panel type for panels that show one processor of the selected channel. Subclasses only
 * supply the processor panel. This class fixes selection mode 1, span 1, target type 0, the
 * channel header and the "Channel" category.
 */
package lorviDex.channel;

import lorviDex.channelview.ProcessorView;
import lorviDex.processor.ProcessorContext;
import lorviDex.gui.Gui;
import lorviDex.header.ChannelHeader;
import lorviDex.header.Header;
import lorviDex.panel.ProcessorPanel;
import lorviDex.paneltype.PanelType;
import lorviDex.selection.ChannelSelection;
import lorviDex.view.View;
import lorviDex.label.Label;

public abstract class AbstractChannel extends PanelType<View> {
    @Override
    public final int getSelectionMode() {
        return 1;
    }

    @Override
    public final int getDefaultSpan() {
        return 1;
    }

    @Override
    public final int[] getTargetTypes() {
        return new int[] {0};
    }

    @Override
    public final Header createHeader(Gui ctx) {
        return new ChannelHeader(ctx);
    }

    @Override
    public final View createView(Gui ctx) {
        // The processor is created before the selection is checked, so each createView call builds
        // one.
        ProcessorPanel processor = createProcessor(ctx);
        ChannelSelection host = channelSource.get();
        // With no channel selection source, a plain "Unassigned" label replaces the processor
        // view.
        if (host == null) {
            return new Label(ctx, "Unassigned");
        } else {
            ProcessorContext<?> config = controller.getProcessorContext();
            // ProcessorView listens to the selection and rebinds the processor whenever the
            // channel changes.
            return new ProcessorView(ctx, processor, host, config);
        }
    }

    @Override
    public final String getCategory() {
        return "Channel";
    }

    protected abstract ProcessorPanel createProcessor(Gui ctx);
}
