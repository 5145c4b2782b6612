/*
 * Shows one multiband effect as a panel with five band strips between a block of global knobs and
 * switches on the left and a row of output controls at the bottom. Each process call works out
 * which parameter set to show, binds every control to it, and wires each band's two meters to a
 * meter source slot. The panel also listens to that set's integer mode value. Each mode change
 * calls setMode, which switches every band between its gain meter and its level meter. The
 * constructor, process, layout and dispose all walk the same five-element bands array.
 */
package lorviDex.channel3;

import lorviDex.binding.IntToggle;
import lorviDex.adapters.ScaledValue;
import lorviDex.widget.RingDial;
import lorviDex.dimens.Metrics;
import lorviDex.effects.Effect;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.decor.Frame;
import lorviDex.groups.ControlGroup;
import lorviDex.layout.BorderBuilder;
import lorviDex.layout.CenterBuilder;
import lorviDex.layout.ColumnBuilder;
import lorviDex.layout.InsetBuilder;
import lorviDex.layout.LayoutBuilder;
import lorviDex.layout.OverlayBuilder;
import lorviDex.layout.RowBuilder;
import lorviDex.metering.MeterSources;
import lorviDex.meters.GainMeter;
import lorviDex.meters.LevelMeter;
import lorviDex.nodes.LayoutNode;
import lorviDex.panels.EffectPanel;
import lorviDex.params.DualMultibandParams;
import lorviDex.params.MultibandParams;
import lorviDex.spacer.Spacer;
import lorviDex.route.FxSelectorControl;
import lorviDex.route.SendGainControl;
import lorviDex.controls.ChannelStrip;
import lorviDex.ui.UiContext;

public class BandPanel extends EffectPanel implements ChangeListener {

    /**
     * The mode value this panel is registered on; it is null until the first process call and is
     * replaced by each later one.
     */
    private Observable<Integer> selectedMode;

    private final ChannelStrip activeSwitch = new ChannelStrip(uiContext, "Active");
    private final ChannelStrip sbcSwitch = new ChannelStrip(uiContext, "SBC");
    private final ChannelStrip autoSwitch = new ChannelStrip(uiContext, "Auto");
    private final ChannelStrip peakMeterSwitch = new ChannelStrip(uiContext, "Peak Meter");

    /**
     * Five band strips; slot i is paired with params.bands[i], with solo value i + 1 and with
     * meter slot pair i, so process needs at least five entries in params.bands.
     */
    protected final Band[] bands = new Band[5];

    private final ChannelStrip slope48Switch = new ChannelStrip(uiContext, "48dB");
    private final RingDial gainKnob = new RingDial(uiContext);
    private final RingDial frequencyKnob = new RingDial(uiContext);
    private final RingDial qKnob = new RingDial(uiContext);
    private final RingDial thresholdKnob = new RingDial(uiContext);
    private final RingDial ratioKnob = new RingDial(uiContext);
    private final RingDial attackKnob = new RingDial(uiContext);
    private final RingDial releaseKnob = new RingDial(uiContext);
    private final RingDial makeupKnob = new RingDial(uiContext);
    private final Frame lowFilter = new Frame(uiContext);
    private final Frame highFilter;

    @Override
    public void dataChanged(Object value, Object oldValue) {
        setMode((Integer) value);
    }

    /**
     * Children are added before createBands, so the band strips come after the global controls in
     * child order.
     */
    public BandPanel(UiContext context) {
        super(context);
        highFilter = new Frame(uiContext);

        addChild(lowFilter);
        addChild(highFilter);

        addChild(activeSwitch);
        addChild(sbcSwitch);
        addChild(autoSwitch);
        addChild(peakMeterSwitch);

        addChild(gainKnob);
        addChild(frequencyKnob);
        addChild(qKnob);
        addChild(thresholdKnob);
        addChild(ratioKnob);
        addChild(attackKnob);
        addChild(releaseKnob);
        addChild(makeupKnob);
        addChild(slope48Switch);

        createBands();
    }

    /**
     * An override must fill every slot, because process dereferences each band without a null
     * check.
     */
    protected void createBands() {
        for (int i = 0; i < bands.length; ++i) {
            bands[i] = new Band(uiContext);
            addChild(bands[i]);
        }
    }

    @Override
    public final void process(Effect effect, MeterSources ctx, int offset) {
        final MultibandParams params;
        if (effect instanceof DualMultibandParams) {
            // With a dual effect, an offset above zero shows the second set and zero or less shows
            // the first; an effect that is neither type throws ClassCastException at the cast.
            if (offset > 0) {
                params = ((DualMultibandParams) effect).second;
            } else {
                params = ((DualMultibandParams) effect).first;
            }
        } else {
            params = (MultibandParams) effect;
        }

        activeSwitch.bindSwitch(params.active);
        gainKnob.bindValue(params.gain);
        frequencyKnob.bindValue(params.frequency);
        qKnob.bindValue(params.q);
        autoSwitch.bindSwitch(params.auto);
        thresholdKnob.bindValue(params.threshold);
        sbcSwitch.bindSwitch(params.sbc);
        ratioKnob.bindValue(params.ratio);
        slope48Switch.bindSwitch(params.slope48);
        // Attack is bound through a ScaledValue wrapper, not directly like its neighbours.
        attackKnob.bindValue(new ScaledValue(params.attack));
        releaseKnob.bindValue(params.release);
        makeupKnob.bindValue(params.makeup);
        // The peak meter switch edits the same integer mode that setMode reads, so toggling it
        // also swaps the band meters through dataChanged.
        peakMeterSwitch.bindSwitch(new IntToggle(params.mode, 1, 0));

        // Each call leaves the mode observable of the call before, so only the latest one, which
        // dispose removes, drives this panel.
        if (selectedMode != null) {
            selectedMode.removeListener(this);
        }
        params.mode.addListener(this);
        selectedMode = params.mode;

        for (int i = 0; i < bands.length; ++i) {
            final Band band = bands[i];
            final MultibandParams.Band bandParams = params.bands[i];

            // All five solo switches share one integer, each band toggling it with its own 1-based
            // number, so band 0 uses 1 and band 4 uses 5.
            band.soloSwitch.bindSwitch(new IntToggle(params.solo, i + 1, 0));
            // Each band takes two meter slots and offset picks one of them: with baseIndex 10,
            // band 2 and offset 1 give 10 + 4 + 1 = 15.
            final int controlId = ctx.baseIndex + (i << 1) + offset; // * 2
            band.panKnob.bindValue(bandParams.pan);
            band.levelKnob.bindValue(bandParams.level);
            band.bypassSwitch.bindSwitch(bandParams.bypass);
            // Both meters read the same slot; setMode decides which one is visible.
            band.gainControl.bind(ctx.source, controlId);
            band.panControl.bind(ctx.source, controlId);
        }
        // Applies the current mode at once so the meters match it before any change is reported.
        setMode(params.mode.getValue());
    }

    @Override
    public final void dispose() {
        // Unregisters from the last mode value so a disposed panel no longer reacts to it.
        super.dispose();
        final Observable<Integer> mode = selectedMode;
        if (mode != null) {
            mode.removeListener(this);
        }
    }

    @Override
    public final void layout() {
        final BorderBuilder result = new BorderBuilder(Metrics.spacing);
        result.mode = 1;

        // Left block: two inset control columns, each overlaid with its own frame, then a spacer.
        final LayoutBuilder leftColumn = new RowBuilder(0, Metrics.spacing);
        final LayoutBuilder stripColumn = new ColumnBuilder(0, Metrics.spacing);
        stripColumn.add(activeSwitch);
        stripColumn.add(gainKnob);
        stripColumn.add(frequencyKnob);
        stripColumn.add(qKnob);
        stripColumn.add(autoSwitch);
        final InsetBuilder stripColumnBuilder = new InsetBuilder(stripColumn.build());
        leftColumn.add(new OverlayBuilder(stripColumnBuilder.build(), lowFilter).build());

        final LayoutBuilder middleStrip = new ColumnBuilder(0, Metrics.spacing);
        middleStrip.add(slope48Switch);
        middleStrip.add(ratioKnob);
        middleStrip.add(attackKnob);
        middleStrip.add(thresholdKnob);
        middleStrip.add(sbcSwitch);
        final InsetBuilder builder = new InsetBuilder(middleStrip.build());
        leftColumn.add(new OverlayBuilder(builder.build(), highFilter).build());
        leftColumn.add(new Spacer(uiContext));
        result.setLeft(leftColumn.build());

        // center column
        final LayoutBuilder centerColumn = new RowBuilder(4, Metrics.spacing * 2.0F);
        centerColumn.add(new Spacer(uiContext));
        for (int i = 0; i < this.bands.length; ++i) {
            centerColumn.add(this.bands[i]);
        }
        centerColumn.add(new Spacer(uiContext));
        result.center = centerColumn.build();

        // Output controls form one centred row along the bottom edge.
        final LayoutBuilder patchCircuit = new RowBuilder(0, Metrics.spacing);
        patchCircuit.add(peakMeterSwitch);
        patchCircuit.add(makeupKnob);
        patchCircuit.add(releaseKnob);

        result.setBottom(new CenterBuilder(patchCircuit.build()).build());
        result.setBounds(boundsX, boundsY, boundsWidth, boundsHeight);
    }

    // Mode 1 shows each band's gain meter, any other mode its level meter.
    private void setMode(Integer which) {
        final boolean dynamic = which != 1;
        for (int i = 0; i < bands.length; ++i) {
            bands[i].setEnabled(dynamic);
        }
    }

    /**
     * One band column: bypass and solo switches and two knobs beside an overlay of two meters that
     * setEnabled shows one at a time.
     */
    public static class Band extends ControlGroup {

        final ChannelStrip bypassSwitch = new ChannelStrip(uiContext, "Bypass");
        final ChannelStrip soloSwitch = new ChannelStrip(uiContext, "Solo", style.accent);
        final RingDial levelKnob = new RingDial(uiContext);
        final RingDial panKnob = new RingDial(uiContext);

        private final Frame filter = new Frame(uiContext);

        /**
         * Both meters come from overridable factory methods called during field initialisation, so
         * an override runs before any subclass field is set.
         */
        final GainMeter gainControl = createGainControl();
        final LevelMeter panControl = createPanControl();

        public Band(UiContext context) {
            super(context);

            addChild(filter);
            addChild(soloSwitch);
            addChild(bypassSwitch);
            addChild(levelKnob);
            addChild(panKnob);
            addChild(gainControl);
            addChild(panControl);
            addChild(panKnob);
        }

        protected GainMeter createGainControl() {
            return new FxSelectorControl(uiContext);
        }

        protected LevelMeter createPanControl() {
            return new SendGainControl(uiContext);
        }

        @Override
        public final LayoutNode buildLayout() {
            final LayoutBuilder builder = new RowBuilder(0, Metrics.spacing);
            final LayoutBuilder stripBuilder = new ColumnBuilder(4, Metrics.spacing);

            soloSwitch.setHeight(Metrics.buttonHeight * 0.5F);
            // Bypass copies solo's height so the two switches match.
            bypassSwitch.setHeight(soloSwitch.getSize().height);

            stripBuilder.add(bypassSwitch);
            stripBuilder.add(soloSwitch);
            stripBuilder.add(levelKnob);
            stripBuilder.add(panKnob);

            builder.add(stripBuilder.build());

            final OverlayBuilder channelBuilder = new OverlayBuilder(gainControl, panControl);
            channelBuilder.setHeight(stripBuilder.getSize().height);
            builder.add(channelBuilder);

            return new OverlayBuilder(new InsetBuilder(builder.build()).build(), filter).build();
        }

        /**
         * true shows the level meter and hides the gain meter; false does the reverse.
         */
        public final void setEnabled(boolean enabled) {
            panControl.setVisible(enabled);
            gainControl.setVisible(!enabled);
        }
    }
}
