/*
 * Editor for a crossfeed effect: six input dials, paired gain, pan and send dials, three toggles
 * and four level meters. The constructor registers the route backgrounds first, then the dials,
 * toggles and meters. process casts the effect and binds each control to its parameter, passing
 * the A gain, pan and send through ParamAdapter. layout rebuilds a centred stack of framed groups
 * on each call: inputs and toggles on top, then gain, pan and send rows, with meters 0 and 1 on
 * the left and 2 and 3 on the right.
 */
package lorviDex.channel3;

import lorviDex.effects.CrossfeedEffect;

public final class SendPanel extends lorviDex.editor.EffectEditor {
    protected final lorviDex.widget.RingDial inputA = new lorviDex.widget.RingDial(this.ui);
    protected final lorviDex.widget.RingDial inputB = new lorviDex.widget.RingDial(this.ui);
    protected final lorviDex.widget.RingDial inputC = new lorviDex.widget.RingDial(this.ui);
    protected final lorviDex.widget.RingDial inputD = new lorviDex.widget.RingDial(this.ui);
    protected final lorviDex.widget.RingDial inputE = new lorviDex.widget.RingDial(this.ui);
    protected final lorviDex.widget.RingDial inputF = new lorviDex.widget.RingDial(this.ui);
    protected final lorviDex.widget.RingDial gainA = new lorviDex.widget.RingDial(this.ui);
    protected final lorviDex.widget.RingDial gainB = new lorviDex.widget.RingDial(this.ui);
    protected final lorviDex.widget.RingDial panA = new lorviDex.widget.RingDial(this.ui);
    protected final lorviDex.widget.RingDial panB = new lorviDex.widget.RingDial(this.ui);
    protected final lorviDex.widget.RingDial sendA = new lorviDex.widget.RingDial(this.ui);
    protected final lorviDex.widget.RingDial sendB = new lorviDex.widget.RingDial(this.ui);
    /**
     * The toggles labelled X-Feed, Dry and Mono bind to the crossfeed, dry and mono parameters.
     */
    private final lorviDex.toggle.ToggleButton feedLabel = new lorviDex.toggle.ToggleButton(this.ui, "X-Feed");
    private final lorviDex.toggle.ToggleButton dryLabel = new lorviDex.toggle.ToggleButton(this.ui, "Dry");
    private final lorviDex.toggle.ToggleButton monoLabel = new lorviDex.toggle.ToggleButton(this.ui, "Mono");
    /**
     * Exactly four meters, since layout reads indices 0 to 3 by position.
     */
    protected final lorviDex.meter.LevelMeter[] sections = new lorviDex.meter.LevelMeter[4];
    protected final lorviDex.panel.BackgroundPanel dryRoute = new lorviDex.panel.BackgroundPanel(this.ui);
    protected final lorviDex.panel.BackgroundPanel gainRoute = new lorviDex.panel.BackgroundPanel(this.ui);
    protected final lorviDex.panel.BackgroundPanel panRoute = new lorviDex.panel.BackgroundPanel(this.ui);
    protected final lorviDex.panel.BackgroundPanel sendRoute = new lorviDex.panel.BackgroundPanel(this.ui);
    protected final lorviDex.panel.BackgroundPanel monoRoute = new lorviDex.panel.BackgroundPanel(this.ui);

    public SendPanel(lorviDex.ui.UiContext uiContext) {
        super(uiContext);

        // The five route backgrounds enter the child list before any control they frame.
        this.addChild(this.dryRoute);
        this.addChild(this.gainRoute);
        this.addChild(this.panRoute);
        this.addChild(this.sendRoute);
        this.addChild(this.monoRoute);
        // Dials are added in the order B, A, C, F, E, D, then gains, pans and sends with B before
        // A; this sets their child order, not their layout position.
        this.addChild(this.inputB);
        this.addChild(this.inputA);
        this.addChild(this.inputC);
        this.addChild(this.inputF);
        this.addChild(this.inputE);
        this.addChild(this.inputD);
        this.addChild(this.gainB);
        this.addChild(this.gainA);
        this.addChild(this.panB);
        this.addChild(this.panA);
        this.addChild(this.sendB);
        this.addChild(this.sendA);
        this.addChild(this.feedLabel);
        this.addChild(this.dryLabel);
        this.addChild(this.monoLabel);
        for (int i = 0; i < this.sections.length; ++i) {
            // Meters take the runtime's processor context, unlike the dials, which only need the
            // UI context.
            this.sections[i] = new lorviDex.meter.LevelMeter(uiContext, runtime.context);
            this.addChild(this.sections[i]);
        }
    }

    @Override
    public final void process(lorviDex.effects.Effect effect, lorviDex.mixer.FxChannelInfo channel, int slot) {
        // Only CrossfeedEffect is accepted; other effect types throw ClassCastException.
        CrossfeedEffect params = (CrossfeedEffect)effect;
        this.inputA.bind(params.inputA);
        this.inputD.bind(params.inputD);
        this.inputB.bind(params.inputB);
        this.inputE.bind(params.inputE);
        this.inputF.bind(params.inputF);
        this.inputC.bind(params.inputC);
        // The A-side gain, pan and send are wrapped in a new ParamAdapter on each call, while
        // their B counterparts bind the parameter directly.
        this.gainA.bind(new lorviDex.binding.ParamAdapter(params.gainA));
        this.gainB.bind(params.gainB);
        this.panA.bind(new lorviDex.binding.ParamAdapter(params.panA));
        this.panB.bind(params.panB);
        this.sendA.bind(new lorviDex.binding.ParamAdapter(params.sendA));
        this.sendB.bind(params.sendB);
        this.feedLabel.bind(params.crossfeed);
        this.monoLabel.bind(params.mono);
        this.dryLabel.bind(params.dry);
        // Meters are tied to the channel last, after every dial and toggle is bound.
        this.bindMeters(this.sections, channel);
    }

    @Override
    public final void layout() {
        for (lorviDex.meter.LevelMeter filter : this.sections) {
            // Half the editor height, so each pair of stacked meters fits in a side column.
            filter.setMaxHeight(this.height * 0.5f);
        }

        // Gap between dials in a row is six spacings; for example, spacing 4 gives 24.
        float cell = lorviDex.metrics.Dimens.spacing * 6.0f;
        // Inputs A to C stack in the left column and D to F in the right.
        lorviDex.layout.Box mixLeft = new lorviDex.layout.Column(0, lorviDex.metrics.Dimens.spacing);
        mixLeft.add(this.inputA);
        mixLeft.add(this.inputB);
        mixLeft.add(this.inputC);
        lorviDex.layout.Box mixRight = new lorviDex.layout.Column(0, lorviDex.metrics.Dimens.spacing);
        mixRight.add(this.inputD);
        mixRight.add(this.inputE);
        mixRight.add(this.inputF);
        // Both input columns sit side by side with a cell gap.
        lorviDex.layout.Box inputRow = new lorviDex.layout.Row(0, cell);
        inputRow.add(mixLeft.pack());
        inputRow.add(mixRight.pack());
        lorviDex.layout.Box gainRow = new lorviDex.layout.Row(0, cell);
        gainRow.add(this.gainA);
        gainRow.add(this.gainB);
        lorviDex.layout.Box panRow = new lorviDex.layout.Row(0, cell);
        panRow.add(this.panA);
        panRow.add(this.panB);
        lorviDex.layout.Box sendRow = new lorviDex.layout.Row(0, cell);
        sendRow.add(this.sendA);
        sendRow.add(this.sendB);

        lorviDex.layout.Box routeRoot = new lorviDex.layout.Column(0, lorviDex.metrics.Dimens.spacing);
        // The inputs framed by dryRoute sit next to the Dry, X-Feed and Mono toggles framed by
        // monoRoute.
        lorviDex.layout.Box mainAndMono = new lorviDex.layout.Row(0, lorviDex.metrics.Dimens.spacing);
        lorviDex.layout.Padding mainMeters = new lorviDex.layout.Padding(inputRow.pack());
        lorviDex.layout.PanelLayout mainControl = new lorviDex.layout.PanelLayout(mainMeters.pack(), this.dryRoute);
        mainAndMono.add(mainControl.pack());
        lorviDex.layout.Box labels = new lorviDex.layout.Column(0, lorviDex.metrics.Dimens.spacing);
        labels.add(this.dryLabel);
        labels.add(this.feedLabel);
        labels.add(this.monoLabel);
        lorviDex.layout.Padding labelVisuals = new lorviDex.layout.Padding(labels.pack());
        lorviDex.layout.PanelLayout labelControl = new lorviDex.layout.PanelLayout(labelVisuals.pack(), this.monoRoute);
        mainAndMono.add(labelControl.pack());
        routeRoot.add(mainAndMono.pack());
        // Each remaining row is padded and framed by its own background, stacked below in gain,
        // pan, send order.
        routeRoot.add(new lorviDex.layout.PanelLayout(new lorviDex.layout.Padding(gainRow.pack()).pack(), this.gainRoute));
        routeRoot.add(new lorviDex.layout.PanelLayout(new lorviDex.layout.Padding(panRow.pack()).pack(), this.panRoute));
        routeRoot.add(new lorviDex.layout.PanelLayout(new lorviDex.layout.Padding(sendRow.pack()).pack(), this.sendRoute));

        lorviDex.layout.BorderBox grid = new lorviDex.layout.BorderBox(lorviDex.metrics.Dimens.spacing);
        lorviDex.layout.Box leftStrips = new lorviDex.layout.Column(0, lorviDex.metrics.Dimens.spacing);
        leftStrips.add(this.sections[0]);
        leftStrips.add(this.sections[1]);
        grid.setLeft(leftStrips.pack());
        lorviDex.layout.Box rightStrips = new lorviDex.layout.Column(0, lorviDex.metrics.Dimens.spacing);
        rightStrips.add(this.sections[2]);
        rightStrips.add(this.sections[3]);
        grid.setRight(rightStrips.pack());
        // The route stack is centred between the two meter columns.
        lorviDex.layout.CenterBox centerBox = new lorviDex.layout.CenterBox(routeRoot.pack());
        grid.center = centerBox.pack();

        // The whole tree is placed by bounding the outer grid to the editor's area.
        grid.pack().setBounds(this.left, this.top, this.width, this.height);
    }
}
