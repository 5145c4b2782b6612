/*
 * Panel type "chStrip" that builds a complete channel strip. createView takes the processor
 * context, console model and mixer state from the controller, creates a ChannelEditor and a
 * ChannelStrip, and attaches an InputMeter fed by the controller's meters. It then wraps them in a
 * CompositeView that follows the selected channel and hides itself when none is selected.
 */
package lorviDex.channel;

import lorviDex.channelview.CompositeView;
import lorviDex.processor.ProcessorContext;
import lorviDex.console.ConsoleModel;
import lorviDex.editor.ChannelEditor;
import lorviDex.gui.Gui;
import lorviDex.header.Header;
import lorviDex.header.SimpleHeader;
import lorviDex.metering.InputMeter;
import lorviDex.mixer.MixerState;
import lorviDex.paneltype.PanelType;
import lorviDex.selection.ChannelSelection;
import lorviDex.strips.ChannelStrip;
import lorviDex.view.View;

public final class ChStripChannel extends PanelType<View> {
    @Override
    public final String getId() {
        return "chStrip";
    }

    @Override
    public final String getName() {
        return "Channel strip";
    }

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
        return new SimpleHeader(ctx);
    }

    public ChStripChannel() {
        subtitle = "";
    }

    @Override
    public final View createView(Gui ctx) {
        ProcessorContext<?> config = controller.processorContext;
        ConsoleModel console = controller.console.model;
        MixerState mixer = controller.state.mixer;
        ChannelEditor editor = new ChannelEditor(controller, controller.commands, ctx);

        // Create the processor view
        ChannelStrip strip = new ChannelStrip(ctx, controller.library, mixer, console, config, editor);

        // Create the input meter
        ChannelSelection host = channelSource.get();
        InputMeter inMeter = new InputMeter(controller.meters.feed);
        // The meter reads from the mixer's meter source. dualChain is true only when the mixer
        // reports chain mode 1 for this console model.
        inMeter.source = mixer.getMeterSource();
        boolean isDualChain = mixer.getChainMode(console) == 1;
        inMeter.dualChain = isDualChain;
        // Attached only after source and dualChain are set, so the strip gets a fully configured
        // meter.
        inMeter.attach(strip);

        // If host is null, CompositeView never registers a listener and its enabled flag stays
        // false, so the view stays hidden.
        return new CompositeView(ctx, strip, host, config, inMeter);
    }

    @Override
    public final String getCategory() {
        return "Channel";
    }
}
