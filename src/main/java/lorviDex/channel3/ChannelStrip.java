/*
 * Editor for a mid/side channel effect: a header with power and M/S input toggles, a meter column
 * with Mono and 180 labels beside five dials, and an M/S output toggle in the footer. The
 * constructor creates and registers every child once. process casts the effect, binds each control
 * to its matching parameter and connects the meter panel to the channel's meter values. layout
 * rebuilds the box tree on every call and wraps the background around it.
 */
package lorviDex.channel3;

import lorviDex.effects.MidSideEffect;

public final class ChannelStrip extends lorviDex.editor.EffectEditor {

    private final lorviDex.toggle.ToggleButton bypass;
    private final lorviDex.toggle.ToggleButton msInput;
    private final lorviDex.toggle.ToggleButton msOutput;
    private final lorviDex.widget.RingDial inputLevel;
    private final lorviDex.widget.RingDial trimLevel;
    private final lorviDex.widget.RingDial panLevel;
    private final lorviDex.widget.RingDial boostLevel;
    private final lorviDex.widget.RingDial outLevel;
    private final lorviDex.label.Label monoSwitch;
    private final lorviDex.label.Label phaseSwitch;
    private final lorviDex.route.FxParamControl meterPanel;
    private final lorviDex.panel.BackgroundPanel background;

    public ChannelStrip(lorviDex.ui.UiContext uiContext) {
        super(uiContext);

        bypass = new lorviDex.toggle.ToggleButton.PowerButton(this.ui);
        msInput = new lorviDex.toggle.ToggleButton(this.ui, "M/S Input");
        msOutput = new lorviDex.toggle.ToggleButton(this.ui, "M/S Output");
        inputLevel = new lorviDex.widget.RingDial(this.ui);
        trimLevel = new lorviDex.widget.RingDial(this.ui);
        panLevel = new lorviDex.widget.RingDial(this.ui);
        boostLevel = new lorviDex.widget.RingDial(this.ui);
        outLevel = new lorviDex.widget.RingDial(this.ui);
        monoSwitch = new lorviDex.label.Label(this.ui, "Mono", 1);
        phaseSwitch = new lorviDex.label.Label(this.ui, "180", 2);
        meterPanel = new lorviDex.route.FxParamControl(this.ui);
        background = new lorviDex.panel.BackgroundPanel(this.ui);

        // The background is added ahead of every control in the child list.
        this.addChild(background);
        this.addChild(bypass);
        this.addChild(msInput);
        this.addChild(msOutput);
        this.addChild(inputLevel);
        this.addChild(trimLevel);
        this.addChild(panLevel);
        this.addChild(boostLevel);
        this.addChild(outLevel);
        this.addChild(meterPanel);
        this.addChild(monoSwitch);
        this.addChild(phaseSwitch);
    }

    @Override
    public final void process(lorviDex.effects.Effect effect, lorviDex.mixer.FxChannelInfo channel, int slot) {
        // Only MidSideEffect is accepted; any other effect type throws ClassCastException here.
        MidSideEffect params = (MidSideEffect)effect;
        this.bypass.bind(params.bypass);
        this.msInput.bind(params.msInput);
        this.msOutput.bind(params.msOutput);
        this.inputLevel.bind(params.inputLevel);
        this.trimLevel.bind(params.trimLevel);
        this.panLevel.bind(params.panLevel);
        this.boostLevel.bind(params.boostLevel);
        this.outLevel.bind(params.outLevel);
        // The listener is registered on every call, and the panel's index and value source are set
        // right after, so the meter panel reads the same channel's meters that notify it.
        channel.meters.addListener(this.meterPanel.listener);
        this.meterPanel.index = channel.meterIndex;
        this.meterPanel.values = channel.meters;
    }

    @Override
    public final void layout() {
        float spacing = lorviDex.metrics.Dimens.spacing;
        lorviDex.layout.Box root = new lorviDex.layout.Column(0, spacing);
        lorviDex.layout.Box header = new lorviDex.layout.Row(4, spacing);
        // Header, content and footer are stacked top to bottom with a separator between each.
        header.add(this.bypass);
        header.add(this.msInput);
        header.pack();
        root.add(header);
        root.add(new lorviDex.decor.Separator(this.ui));
        // The content row holds the fixed-width meter column on the left and the knob column on
        // the right.
        lorviDex.layout.Box content = new lorviDex.layout.Row(2, 0.0f);
        lorviDex.layout.Box leftColumn = new lorviDex.layout.Row(0, 0.0f);
        leftColumn.mode = 1;
        leftColumn.add(this.meterPanel);
        lorviDex.layout.BorderBox switches = new lorviDex.layout.BorderBox(0.0f);
        switches.setLeft(this.monoSwitch);
        switches.setRight(this.phaseSwitch);
        switches.balance();
        switches.pack();
        leftColumn.add(switches);
        leftColumn.pack();
        // Fixed at three times Dimens.cellSize; for example, a cellSize of 20 gives 60.
        leftColumn.setFixedSize(lorviDex.metrics.Dimens.cellSize * 3.0f);
        content.add(leftColumn);
        lorviDex.layout.Box knobs = new lorviDex.layout.Column(4, spacing);
        knobs.add(this.inputLevel);
        knobs.add(this.trimLevel);
        knobs.add(this.panLevel);
        knobs.add(this.boostLevel);
        knobs.add(this.outLevel);
        knobs.pack();
        content.add(knobs);
        content.pack();
        root.add(content);
        root.add(new lorviDex.decor.Separator(this.ui));
        lorviDex.layout.Box footer = new lorviDex.layout.Row(4, spacing);
        footer.add(new lorviDex.decor.Separator(this.ui));
        footer.add(this.msOutput);
        footer.pack();
        root.add(footer);
        root.pack();
        // The CenterBox places the packed root inside this editor's bounds, and it runs before
        // wrap, so root already has its final position when the background is fitted around it.
        new lorviDex.layout.CenterBox(root).setBounds(this.left, this.top, this.width, this.height);
        this.background.wrap(root);
    }
}
