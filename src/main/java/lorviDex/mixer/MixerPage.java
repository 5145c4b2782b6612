/*
 * Shows a mixer channel's source section next to its master section. bind runs the base binding
 * and then fills the source strip with the input route picker, a meter that follows the channel's
 * source binding, and the USB route, switch and gain. Each group is enabled only when the
 * channel's io has that source. The strip listens to the source binding and rebinds its meter on
 * each change; its unbind drops that listener.
 */
package lorviDex.mixer;

import lorviDex.binding.InvertedValue;
import lorviDex.context.AppContext;
import lorviDex.widget.RingDial;
import lorviDex.label.Label;
import lorviDex.layout.ColumnLayout;
import lorviDex.layout.RowLayout;
import lorviDex.master.MasterSection;
import lorviDex.mixview.ChannelView;
import lorviDex.observable.ChangeListener;
import lorviDex.processor.MeterSource;
import lorviDex.processor.ProcessorContext;
import lorviDex.routing.RoutingTable;
import lorviDex.screen.Screen;
import lorviDex.selector.RouteSelector;
import lorviDex.ui.Metrics;
import lorviDex.ui.PageListener;
import lorviDex.widget.Panel;
import lorviDex.ui.Widget;

/**
 * Mixer channel page with source selection
 */
public final class MixerPage extends ChannelView {
    private final MasterSection masterSection = new MasterSection(context);
    private final SourceStrip sourceStrip = new SourceStrip(context);

    public MixerPage(Screen host) {
        super(host);

        add(masterSection);
        add(sourceStrip);
    }

    @Override
    public final void bind(AppContext channel, final ProcessorContext<?> processor) {
        super.bind(channel, processor);

        // Strip
        final SourceStrip strip = sourceStrip;
        strip.meterStyle.bind(channel, processor);
        // io must be a ChannelIo, or the cast throws.
        final lorviDex.channelio.ChannelIo io = (lorviDex.channelio.ChannelIo) channel.io;
        final RoutingTable routing = processor.getRouting();
        if (io.inputSource != null) {
            // Only the first input is offered for routing.
            strip.sourcePanel.bind(io.getInputs()[0], routing.getInputOptions(), null);
            strip.sourcePanel.setEnabled(true);
        } else {
            strip.sourcePanel.setEnabled(false);
        }
        // The strip listens to this binding and then reads its current value once, so the meter is
        // right before any change arrives.
        strip.sourceChannel = processor.getBinding(channel, 1);
        strip.sourceChannel.addListener(strip);
        strip.updateMeter((MeterSource) strip.sourceChannel.getValue());

        if (io.usbSource != null) {
            strip.usbPanel.bind(new lorviDex.channelio.UsbSourceValue(io), routing.getUsbOptions(channel), null);
            strip.usbSwitch.bind(channel.inputStage.useUsb);
            strip.usbGainDial.bindLevel(channel.inputStage.usbGain);
            // The A/D switch shows the inverse of useUsb, so it and the USB switch always show
            // opposite states of one flag.
            strip.adSwitch.bind(new InvertedValue(channel.inputStage.useUsb));
            strip.usbPanel.setEnabled(true);
            strip.usbSwitch.setEnabled(true);
            strip.adSwitch.setEnabled(true);
            strip.usbGainDial.setEnabled(true);
        } else {
            // Without a USB source all four USB controls are disabled.
            strip.usbPanel.setEnabled(false);
            strip.usbSwitch.setEnabled(false);
            strip.adSwitch.setEnabled(false);
            strip.usbGainDial.setEnabled(false);
        }

        this.masterSection.bind(channel.inputStage);
    }

    @Override
    public final Widget[] getSections() {
        // Sections are listed source strip first, then master.
        return new Widget[] { sourceStrip, masterSection };
    }

    @Override
    public final void setListener(PageListener listener) {
    }

    /**
     * Layout for a single channel
     */
    static final class SourceStrip extends Panel implements ChangeListener  {
        private final Label sourceLabel = new Label(context, "Source");
        final RouteSelector sourcePanel = new RouteSelector(context);
        final lorviDex.strip.ChannelStrip adSwitch = new lorviDex.strip.ChannelStrip(context, "A/D");
        private final RingDial sourceMeter = new RingDial(context);
        final RouteSelector usbPanel = new RouteSelector(context);
        final lorviDex.strip.ChannelStrip usbSwitch = new lorviDex.strip.ChannelStrip(context, "USB");
        final RingDial usbGainDial = new RingDial(context);
        private final lorviDex.frame.PanelFrame frame = new lorviDex.frame.PanelFrame(context);
        final lorviDex.meter.MeterStyle meterStyle = new lorviDex.meter.MeterStyle();
        /**
         * Binding the strip listens to; set by MixerPage.bind and cleared in unbind.
         */
        lorviDex.binding.Binding sourceChannel;

        public SourceStrip(Screen host) {
            super(host);

            // Both dials share the strip's meter style as owner.
            this.sourceMeter.owner = meterStyle;
            this.usbGainDial.owner = meterStyle;

            add(frame);
            add(sourceLabel);
            add(sourcePanel);
            add(adSwitch);
            add(sourceMeter);
            add(usbPanel);
            add(usbSwitch);
            add(usbGainDial);
        }

        @Override
        public final void unbind() {
            super.unbind();
            // The listener is removed before the reference is dropped, so the old binding no
            // longer calls this strip after unbind.
            if (sourceChannel != null) {
                sourceChannel.removeListener(this);
                sourceChannel = null;
            }
        }

        @Override
        public final lorviDex.node.LayoutNode createLayout() {
            final float gap = Metrics.gap;

            // Panel layout
            final lorviDex.layout.LayoutBuilder panelComposite = new RowLayout(0, gap);

            // Source label and controls
            final lorviDex.layout.LayoutBuilder sourceComposite = new ColumnLayout(0, gap);
            sourceComposite.add(this.sourcePanel);
            sourceComposite.add(adSwitch);
            sourceComposite.add(this.sourceMeter);
            panelComposite.add(sourceComposite.build());

            // USB player source and controls
            final lorviDex.layout.LayoutBuilder usbComposite = new ColumnLayout(0, gap);
            usbComposite.add(this.usbPanel);
            usbComposite.add(usbSwitch);
            usbComposite.add(usbGainDial);
            panelComposite.add(usbComposite.build());
            return new lorviDex.layout.TitledLayout(sourceLabel, frame, panelComposite.build()).build();
        }

        @Override
        public final void dataChanged(Object value, Object sender) {
            // The value must be a MeterSource.
            updateMeter((MeterSource)value);
        }

        public final void updateMeter(MeterSource peak) {
            // The meter is always unbound first; a null source then disables it, and any other
            // source has its level bound.
            sourceMeter.unbind();
            if (peak == null) {
                sourceMeter.setEnabled(false);
            } else {
                sourceMeter.bindLevel(peak.getLevel());
            }
        }
    }
}
