/*
 * Shows the level and pan controls of a mixer bus, plus an automix meter. bind hides the page when
 * the channel has no bus. Otherwise it binds the LR switch, LR fader and pan to the channel's bus
 * and the two bus faders to the main bus channel. It enables or disables the automix parts by
 * whether the processor has the Automix feature. layoutChildren places every child on each pass,
 * and createLayout returns null.
 */
package lorviDex.mixer;

import lorviDex.automix.Automix;
import lorviDex.context.AppContext;
import lorviDex.widget.RingDial;
import lorviDex.fader.LrFader;
import lorviDex.knob.BusFader;
import lorviDex.layout.ColumnLayout;
import lorviDex.layout.FramedLayout;
import lorviDex.layout.PaddedLayout;
import lorviDex.layout.RowLayout;
import lorviDex.mixview.BusView;
import lorviDex.processor.ProcessorContext;
import lorviDex.screen.Screen;
import lorviDex.strip.ChannelStrip;
import lorviDex.ui.Metrics;
import lorviDex.ui.PageListener;

/**
 * Bus level and pan
 */
public final class MixerBusPage extends BusView {
    private final LrFader lrControl = new LrFader(context);
    private final ChannelStrip lrSwitch = new ChannelStrip(context, "LR");
    private final BusFader leftBus;
    private final BusFader rightBus;
    private final RingDial panKnob = new RingDial(context);
    private final lorviDex.frame.PanelFrame frame = new lorviDex.frame.PanelFrame(context);
    private final lorviDex.label.Label automixLabel = new lorviDex.label.Label(context, "Automix");
    private final lorviDex.monitor.EqSection automixMeter = new lorviDex.monitor.EqSection(context);
    private final lorviDex.level.ChannelLevel mixerLevel = new lorviDex.level.ChannelLevel(context);

    public MixerBusPage(Screen host) {
        super(host);

        final ProcessorContext<?> p = app.processor;
        final lorviDex.settings.MixSettings mixSettings = app.settings.mix;
        leftBus = new BusFader(host, p);
        rightBus = new BusFader(host, p);

        // The LR fader's link state is taken from the mix settings once, at construction.
        this.lrControl.setLinked(mixSettings.getLinkOption().getValue());

        add(frame);
        add(leftBus);
        add(rightBus);
        add(lrControl);
        add(lrSwitch);
        add(panKnob);
        add(automixLabel);
        add(automixMeter);
        add(mixerLevel);
    }

    @Override
    public final void bind(AppContext channel, final ProcessorContext<?> processor) {
        // A channel without a bus hides the whole page and returns before any binding.
        if (channel.bus == null) {
            visible = false;
            return;
        }
        visible = true;

        this.mixerLevel.bind(channel);
        this.lrSwitch.bind(channel.bus.lrOn);
        this.lrControl.bind(channel.bus.lrLevel);
        // The left and right faders always follow the main bus channel, not the bound channel.
        this.leftBus.bind(processor.channels[processor.setup.mainBus.index].leftLevel);
        this.rightBus.bind(processor.channels[processor.setup.mainBus.index].rightLevel);
        this.panKnob.bind(channel.bus.pan, "Pan");

        // The automix label and meter are disabled when the processor lacks the Automix feature;
        // otherwise the meter is applied to the channel.
        if (processor.features.get(Automix.class) == null) {
            this.automixMeter.setEnabled(false);
            this.automixLabel.setEnabled(false);
        } else {
            this.automixMeter.apply(channel);
            this.automixLabel.setEnabled(true);
        }
    }

    @Override
    public final void layoutChildren() {
        // Four gaps, used as spacing inside the control bar and the LR and pan column.
        final float margin = Metrics.gap * 4f;

        // Row order is level meter, framed control bar, divider, then automix column.
        final lorviDex.layout.LayoutBuilder layout = new RowLayout(4, 0);
        layout.stretch = 1;

        final lorviDex.layout.LayoutBuilder controlBar = new RowLayout(0, margin);
        controlBar.stretch = 1;

        // LR switch stacked above the pan knob, forming the first column of the control bar.
        final lorviDex.layout.LayoutBuilder levelTop = new ColumnLayout(0, margin);

        levelTop.add(this.lrSwitch);
        levelTop.add(this.panKnob);
        controlBar.add(levelTop.build());

        controlBar.add(this.leftBus);
        controlBar.add(this.rightBus);
        controlBar.add(this.lrControl);

        layout.add(this.mixerLevel);

        // The control bar is padded first, then framed by the page's frame panel.
        layout.add(new FramedLayout(new PaddedLayout(controlBar.build()).build(), this.frame).build());

        layout.add(new lorviDex.divider.Divider(context));

        final lorviDex.layout.LayoutBuilder autoMixComposite = new ColumnLayout(0, 0);
        autoMixComposite.add(this.automixLabel);
        autoMixComposite.add(this.automixMeter);
        layout.add(autoMixComposite.build());

        // The whole tree is rebuilt on each pass and sized to the page bounds.
        layout.build().setBounds(this.left, this.top, this.width, this.height);
    }

    @Override
    public final lorviDex.node.LayoutNode createLayout() {
        // Returns null; placement is done in layoutChildren instead.
        return null;
    }

    @Override
    public final void setListener(PageListener listener) {
    }
}
