/*
 * Shows a two-channel gain effect as two channel rows with an M/S switch between them. process
 * accepts either a stereo or a mid/side parameter set and binds knobs, switches and labels for
 * that type. In both cases it wires each channel's two peak meters and two level meters to the
 * meter sources. For mid/side it also listens to the M/S value, and dataChanged relabels the rows
 * and shows or hides the second row's knobs. dispose and the next process call unregister that
 * listener.
 */
package lorviDex.channel3;

import lorviDex.binding.IntToggle;
import lorviDex.widget.RingDial;
import lorviDex.dimens.Metrics;
import lorviDex.effects.Effect;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.decor.Frame;
import lorviDex.groups.ControlGroup;
import lorviDex.label.Label;
import lorviDex.layout.CenterBuilder;
import lorviDex.layout.ColumnBuilder;
import lorviDex.layout.LayoutBuilder;
import lorviDex.layout.RowBuilder;
import lorviDex.layout.TitledFrameBuilder;
import lorviDex.metering.MeterSources;
import lorviDex.meters.LevelMeter;
import lorviDex.meters.PeakMeter;
import lorviDex.nodes.LayoutNode;
import lorviDex.panels.EffectPanel;
import lorviDex.params.MidSideGainParams;
import lorviDex.params.StereoGainParams;
import lorviDex.scales.DecibelScale;
import lorviDex.spacer.Spacer;
import lorviDex.route.FxLevelControl;
import lorviDex.controls.ChannelStrip;
import lorviDex.ui.UiContext;

public class StereoPanel extends EffectPanel implements ChangeListener {

    /**
     * Visible only while a mid/side parameter set is bound.
     */
    private final ChannelStrip midSideSwitch = new ChannelStrip(uiContext, "M/S");
    private final StereoChannel leftChannel;
    private final StereoChannel rightChannel;
    /** The M/S value this panel listens to, so a later process or dispose can leave it. */
    private Observable<Boolean> boundMode;

    public StereoPanel(UiContext context) {
        super(context);

        leftChannel = createChannel("A");
        rightChannel = createChannel("B");

        addChild(leftChannel);
        addChild(rightChannel);
        addChild(midSideSwitch);
    }

    /**
     * Called from the constructor, so an override runs before any subclass field is set.
     */
    protected StereoChannel createChannel(String fullLabel) {
        return new StereoChannel(uiContext, fullLabel);
    }

    @Override
    public final void process(Effect effect, MeterSources ctx, int offset) {
        // Unregisters first, so only the set bound by this call can change the labels.
        if (boundMode != null) {
            boundMode.removeListener(this);
        }
        // Stereo mode binds both phase switches, shows them with the A and B labels, and hides
        // the M/S switch.
        if (effect instanceof StereoGainParams) {
            final StereoGainParams params = (StereoGainParams) effect;
            leftChannel.levelKnob.bindValue(params.levelA);
            leftChannel.panKnob.bindValue(params.panA);
            rightChannel.levelKnob.bindValue(params.levelB);
            rightChannel.panKnob.bindValue(params.panB);
            leftChannel.phaseSwitch.bindSwitch(new IntToggle(params.phaseA, 1, 0));
            rightChannel.phaseSwitch.bindSwitch(new IntToggle(params.phaseB, 1, 0));
            rightChannel.phaseSwitch.setVisible(true);
            leftChannel.meter.setText("A");
            rightChannel.meter.setText("B");
            midSideSwitch.setVisible(false);
        } else if (effect instanceof MidSideGainParams) {
            final MidSideGainParams params = (MidSideGainParams) effect;
            leftChannel.levelKnob.bindValue(params.levelA);
            leftChannel.panKnob.bindValue(params.panA);
            rightChannel.levelKnob.bindValue(params.levelB);
            rightChannel.panKnob.bindValue(params.panB);
            leftChannel.phaseSwitch.bindSwitch(new IntToggle(params.phaseA, 1, 0));
            rightChannel.phaseSwitch.setVisible(false);
            final Observable<Boolean> mode = params.midSide;
            mode.addListener(this);
            boundMode = mode;
            // The listener is registered before the current value is applied, so labels and knob
            // visibility are right at once and stay in step with later changes.
            applyMidSide(mode.getValue());
            midSideSwitch.bindSwitch(mode);
            midSideSwitch.setVisible(true);
        }

        // Index 0 is each channel's input meter and index 1 its output meter.
        leftChannel.gains[0].bind(ctx.inputLeft);
        leftChannel.gains[1].bind(ctx.outputLeft);
        rightChannel.gains[0].bind(ctx.inputRight);
        rightChannel.gains[1].bind(ctx.outputRight);

        // The first channel reads even slots and the second odd ones: with baseIndex 8, the first
        // gets 8 and 10 and the second 9 and 11.
        leftChannel.pans[0].bind(ctx.source, ctx.baseIndex);
        leftChannel.pans[1].bind(ctx.source, ctx.baseIndex + 2);

        rightChannel.pans[0].bind(ctx.source, ctx.baseIndex + 1);
        rightChannel.pans[1].bind(ctx.source, ctx.baseIndex + 3);
    }

    @Override
    public void dispose() {
        super.dispose();
        if (boundMode != null) {
            boundMode.removeListener(this);
        }
    }

    @Override
    public final void layout() {
        final LayoutBuilder builder = new ColumnBuilder(0, Metrics.spacing * 5);
        builder.add(leftChannel);
        builder.add(midSideSwitch);
        builder.add(rightChannel);
        new CenterBuilder(builder.build()).build().setBounds(boundsX, boundsY, boundsWidth, boundsHeight);
    }

    /**
     * on must not be null, since it is unboxed; true labels the rows Mid and Side and shows the
     * second row's level and pan knobs, while false labels them L and R and hides those knobs.
     */
    private void applyMidSide(Boolean on) {
        if (on) {
            leftChannel.meter.setText("Mid");
            rightChannel.meter.setText("Side");
        } else {
            leftChannel.meter.setText("L");
            rightChannel.meter.setText("R");
        }
        rightChannel.levelKnob.setVisible(on.booleanValue());
        rightChannel.panKnob.setVisible(on.booleanValue());
    }

    @Override
    public void dataChanged(Object value, Object oldValue) {
        applyMidSide((Boolean) value);
    }

    /**
     * One framed row of controls titled by its label: two meters, two knobs, two level meters and
     * a phase switch.
     */
    public static class StereoChannel extends ControlGroup {

        final RingDial levelKnob = new RingDial(uiContext);
        final RingDial panKnob = new RingDial(uiContext);
        private final Frame filter = new Frame(uiContext);
        final ChannelStrip phaseSwitch = new ChannelStrip(uiContext, "Male");
        /**
         * Two-slot arrays, where slot 0 holds the input or first source and slot 1 the output or
         * second source, as process binds them.
         */
        final PeakMeter[] gains = new PeakMeter[2];
        final LevelMeter[] pans = new LevelMeter[2];
        final Label meter;

        public StereoChannel(UiContext context, String fullLabel) {
            super(context);

            meter = new Label(context, fullLabel, 1);
            addChild(filter);
            for (int i = 0; i < gains.length; ++i) {
                // The peak meters get no colour and are given a decibel scale.
                final PeakMeter gain = new PeakMeter(context, null);
                gain.setScale(new DecibelScale());
                addChild(gain);
                gains[i] = gain;
            }
            for (int i = 0; i < pans.length; ++i) {
                pans[i] = createPanControl();
                addChild(pans[i]);
            }

            addChild(meter);
            addChild(levelKnob);
            addChild(panKnob);
            addChild(phaseSwitch);
        }

        protected LevelMeter createPanControl() {
            return new FxLevelControl(uiContext);
        }

        @Override
        public final LayoutNode buildLayout() {
            final LayoutBuilder builder = new RowBuilder(0, Metrics.spacing * 5);
            builder.add(gains[0]);
            builder.add(pans[0]);
            builder.add(new Spacer(uiContext, Metrics.spacing * 5));
            builder.add(levelKnob);
            builder.add(panKnob);
            builder.add(new Spacer(uiContext, Metrics.spacing * 5));
            builder.add(pans[1]);
            builder.add(phaseSwitch);
            builder.add(new Spacer(uiContext, Metrics.spacing * 5));
            builder.add(gains[1]);
            builder.build();
            // The row is fixed at 1.1 row heights whatever its contents.
            builder.setHeight(Metrics.rowHeight * 1.1F);

            return new TitledFrameBuilder(meter, filter, builder).build();
        }
    }
}
