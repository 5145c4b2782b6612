/*
 * Shows a crossfeed effect as a panel of gain and pan knobs, three switches and four peak meters.
 * process casts the effect to its parameter set and binds each knob and switch to one value. It
 * then hands the four meters to the inherited bindMeters helper. layout places two meters at each
 * top corner and a centred row of framed knob groups between them. Each framed group is an inset
 * column overlaid with one of four frames.
 */
package lorviDex.channel3;

import lorviDex.adapters.ScaledValue;
import lorviDex.widget.RingDial;
import lorviDex.dimens.Metrics;
import lorviDex.effects.Effect;
import lorviDex.decor.Frame;
import lorviDex.layout.BorderBuilder;
import lorviDex.layout.CenterBuilder;
import lorviDex.layout.ColumnBuilder;
import lorviDex.layout.InsetBuilder;
import lorviDex.layout.LayoutBuilder;
import lorviDex.layout.OverlayBuilder;
import lorviDex.layout.RowBuilder;
import lorviDex.metering.MeterSources;
import lorviDex.meters.PeakMeter;
import lorviDex.panels.EffectPanel;
import lorviDex.params.CrossfeedParams;
import lorviDex.controls.ChannelStrip;
import lorviDex.ui.UiContext;

public final class ChannelSection extends EffectPanel {

    protected final RingDial inputGain = new RingDial(uiContext);
    protected final RingDial leftGain = new RingDial(uiContext);
    protected final RingDial rightGain = new RingDial(uiContext);
    protected final RingDial leftPan = new RingDial(uiContext);
    protected final RingDial rightPan = new RingDial(uiContext);
    protected final RingDial outputGain = new RingDial(uiContext);
    protected final RingDial midGain = new RingDial(uiContext);
    protected final RingDial sideGain = new RingDial(uiContext);
    protected final RingDial lowBandGain = new RingDial(uiContext);
    protected final RingDial lowBandPan = new RingDial(uiContext);
    protected final RingDial highBandGain = new RingDial(uiContext);
    protected final RingDial highBandPan = new RingDial(uiContext);
    private final ChannelStrip feedSwitch = new ChannelStrip(uiContext, "X-Feed");
    private final ChannelStrip drySwitch = new ChannelStrip(uiContext, "Dry");
    private final ChannelStrip monoSwitch = new ChannelStrip(uiContext, "Mono");
    /**
     * Four accent-coloured meters; layout puts 0 and 1 on the left and 2 and 3 on the right, so
     * the array needs exactly these four slots.
     */
    protected final PeakMeter[] bands = new PeakMeter[4];
    /**
     * Each frame is drawn over one inset knob group in layout and must be a child for that to
     * show.
     */
    protected final Frame lowFilter = new Frame(uiContext);
    protected final Frame midFilter = new Frame(uiContext);
    protected final Frame highFilter = new Frame(uiContext);
    protected final Frame outFilter = new Frame(uiContext);

    public ChannelSection(UiContext context) {
        super(context);

        addChild(lowFilter);
        addChild(midFilter);
        addChild(highFilter);
        addChild(outFilter);

        addChild(leftGain);
        addChild(inputGain);
        addChild(rightGain);
        addChild(leftPan);
        addChild(rightPan);
        addChild(outputGain);
        addChild(midGain);
        addChild(sideGain);
        addChild(lowBandGain);
        addChild(lowBandPan);
        addChild(highBandGain);
        addChild(highBandPan);

        addChild(feedSwitch);
        addChild(drySwitch);
        addChild(monoSwitch);

        for (int i = 0; i < bands.length; ++i) {
            bands[i] = new PeakMeter(context, theme.accent);
            addChild(bands[i]);
        }
    }

    @Override
    public final void process(Effect effect, MeterSources ctx, int offset) {
        final CrossfeedParams params = (CrossfeedParams) effect;
        inputGain.bindValue(params.inputGain);
        midGain.bindValue(params.midGain);
        sideGain.bindValue(params.sideGain);
        leftGain.bindValue(params.leftGain);
        rightGain.bindValue(params.rightGain);
        leftPan.bindValue(params.leftPan);
        // rightPan and outputGain are bound through ScaledValue wrappers, the other knobs
        // directly.
        rightPan.bindValue(new ScaledValue(params.rightPan));
        lowBandGain.bindValue(params.lowBandGain);
        lowBandPan.bindValue(params.lowBandPan);
        outputGain.bindValue(new ScaledValue(params.outputGain));
        highBandGain.bindValue(params.highBandGain);
        highBandPan.bindValue(params.highBandPan);
        feedSwitch.bindSwitch(params.crossfeed);
        monoSwitch.bindSwitch(params.mono);
        drySwitch.bindSwitch(params.dry);
        // The meters are bound last, through the inherited helper, using the same meter sources
        // for all four.
        bindMeters(bands, ctx);
    }

    @Override
    public final void layout() {
        // Each meter takes half the panel height, so a 200-high panel gives meters 100 high.
        for (PeakMeter band : bands) band.setHeight(boundsHeight * 0.5F);

        // Six base spacings separate the two rows inside each stacked column, leaving more room
        // than between knobs in a row.
        final float spacing = Metrics.spacing * 6.0F;
        final LayoutBuilder centerColumn = new RowBuilder(0, Metrics.spacing);
        centerColumn.add(inputGain);
        centerColumn.add(leftGain);
        centerColumn.add(midGain);

        final LayoutBuilder sideColumn = new RowBuilder(0, Metrics.spacing);
        sideColumn.add(sideGain);
        sideColumn.add(rightGain);
        sideColumn.add(leftPan);

        // Two knob rows stacked: input, left and mid gains above side gain, right gain and left
        // pan.
        final LayoutBuilder output1 = new ColumnBuilder(0, spacing);
        output1.add(centerColumn.build());
        output1.add(sideColumn.build());

        final LayoutBuilder lowBandRow = new RowBuilder(0, Metrics.spacing);
        lowBandRow.add(lowBandGain);
        lowBandRow.add(lowBandPan);

        // rightPan above the low-band gain and pan row; this column is framed by midFilter.
        final LayoutBuilder leftFilter = new ColumnBuilder(0, spacing);
        leftFilter.add(rightPan);
        leftFilter.add(lowBandRow.build());

        final LayoutBuilder highBandRow = new RowBuilder(0, Metrics.spacing);
        highBandRow.add(highBandGain);
        highBandRow.add(highBandPan);

        final LayoutBuilder rightSide = new ColumnBuilder(0, spacing);
        rightSide.add(outputGain);
        rightSide.add(highBandRow.build());

        // Bottom row: the framed output1 group with the framed switch row under it, then the two
        // other framed columns.
        final LayoutBuilder bottomRight = new RowBuilder(0, Metrics.spacing);
        final LayoutBuilder channelLeft = new ColumnBuilder(0, Metrics.spacing);
        channelLeft.add(new OverlayBuilder(new InsetBuilder(output1.build()).build(), lowFilter).build());
        final LayoutBuilder bottomOutputRow = new RowBuilder(0, Metrics.spacing);
        bottomOutputRow.add(drySwitch);
        bottomOutputRow.add(feedSwitch);
        bottomOutputRow.add(monoSwitch);
        // The dry, crossfeed and mono switches get their own frame beneath the first knob group.
        channelLeft.add(new OverlayBuilder(new InsetBuilder(bottomOutputRow.build()).build(), outFilter).build());
        bottomRight.add(channelLeft.build());
        bottomRight.add(new OverlayBuilder(new InsetBuilder(leftFilter.build()).build(), midFilter));
        bottomRight.add(new OverlayBuilder(new InsetBuilder(rightSide.build()).build(), highFilter));

        final BorderBuilder result = new BorderBuilder(Metrics.spacing);
        final LayoutBuilder topLeft = new RowBuilder(0, Metrics.spacing);
        topLeft.add(bands[0]);
        topLeft.add(bands[1]);
        result.setLeft(topLeft.build());

        final LayoutBuilder topRight = new RowBuilder(0, Metrics.spacing);
        topRight.add(bands[2]);
        topRight.add(bands[3]);
        result.setRight(topRight.build());

        // The knob row is centred between the two meter pairs that hold the left and right edges.
        result.center = new CenterBuilder(bottomRight.build()).build();
        result.build().setBounds(boundsX, boundsY, boundsWidth, boundsHeight);
    }
}
