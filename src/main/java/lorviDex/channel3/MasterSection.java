/*
 * Editor for a stereo dynamics effect that lays out two input dials, gain and pan dials per side,
 * two toggles, four level meters and a pair of channel meter strips in one centred panel. process
 * accepts either StereoDynamics or HostDynamics and binds the same dials for both. On its first
 * call only, it builds the pair of channel strips, using scale meters for the first type and tap
 * meters for the second. layout sets absolute bounds for every child and reads channels, so
 * process must have run before layout.
 */
package lorviDex.channel3;

import lorviDex.effects.StereoDynamics;

public final class MasterSection
extends lorviDex.editor.EffectEditor {
    private final lorviDex.widget.RingDial leftInput = new lorviDex.widget.RingDial(this.ui);
    private final lorviDex.widget.RingDial rightInput = new lorviDex.widget.RingDial(this.ui);
    private final lorviDex.widget.RingDial leftGain = new lorviDex.widget.RingDial(this.ui);
    private final lorviDex.widget.RingDial rightGain = new lorviDex.widget.RingDial(this.ui);
    private final lorviDex.widget.RingDial leftPan = new lorviDex.widget.RingDial(this.ui);
    private final lorviDex.widget.RingDial rightPan = new lorviDex.widget.RingDial(this.ui);
    private final lorviDex.toggle.ToggleButton stereoLink = new lorviDex.toggle.ToggleButton(this.ui, "Stereo link");
    private final lorviDex.toggle.ToggleButton autoGain = new lorviDex.toggle.ToggleButton(this.ui, "Auto gain");
    private final lorviDex.meter.LevelMeter[] filterBanks = new lorviDex.meter.LevelMeter[4];
    private final lorviDex.panel.BackgroundPanel masterRoute = new lorviDex.panel.BackgroundPanel(this.ui);
    /**
     * Null until the first process call; afterwards strip 0 reads meter meterIndex and strip 1
     * reads meterIndex + 1.
     */
    private lorviDex.view.View[] channels;

    public MasterSection(lorviDex.ui.UiContext uiContext) {
        super(uiContext);

        this.addChild(this.masterRoute);
        this.addChild(this.leftInput);
        this.addChild(this.rightInput);
        this.addChild(this.leftGain);
        this.addChild(this.rightGain);
        this.addChild(this.leftPan);
        this.addChild(this.rightPan);
        this.addChild(this.stereoLink);
        this.addChild(this.autoGain);
        // One MeterScale is shared by all four filter meters.
        lorviDex.scaling.MeterScale meterScale = new lorviDex.scaling.MeterScale();
        for (int i = 0; i < this.filterBanks.length; ++i) {
            this.filterBanks[i] = new lorviDex.meter.LevelMeter(uiContext);
            this.filterBanks[i].setScale(meterScale);
            this.addChild(this.filterBanks[i]);
        }
    }

    @Override
    public final void process(lorviDex.effects.Effect effect, lorviDex.mixer.FxChannelInfo channel, int slot) {
        // Effects of neither type leave every control as it was.
        if (effect instanceof StereoDynamics) {
            StereoDynamics params = (StereoDynamics)effect;
            lorviDex.scale.ScaleTable model = runtime.context.scales.current();
            // Strips are built and bound once; later calls, even with another channel, keep the
            // first strips and their meter bindings.
            if (this.channels == null) {
                lorviDex.meter.ScaleMeter[] strips = new lorviDex.meter.ScaleMeter[2];
                for (int i = 0; i < 2; ++i) {
                    strips[i] = new lorviDex.meter.ScaleMeter(this.ui, model);
                    this.addChild(strips[i]);
                }
                strips[0].bind(channel.meters, channel.meterIndex);
                // Reads the meter slot after meterIndex, so the channel must expose at least
                // meterIndex + 2 meter values.
                strips[1].bind(channel.meters, channel.meterIndex + 1);
                this.channels = strips;
            }
            this.leftInput.bind(params.leftInput);
            this.rightInput.bind(params.rightInput);
            this.leftGain.bind(params.leftGain);
            this.rightGain.bind(params.rightGain);
            this.leftPan.bind(params.leftPan);
            this.rightPan.bind(params.rightPan);
            // The stereo link toggle is enabled and bound only for this effect type; the host
            // branch disables it and leaves its binding unchanged.
            this.stereoLink.setEnabled(true);
            this.stereoLink.bind(params.stereoLink);
            this.autoGain.bind(params.autoGain);
            this.bindMeters(this.filterBanks, channel);
        } else if (effect instanceof lorviDex.hostfx.HostDynamics) {
            lorviDex.hostfx.HostDynamics params = (lorviDex.hostfx.HostDynamics)effect;
            lorviDex.scaling.TapScale tapScale = new lorviDex.scaling.TapScale();
            if (this.channels == null) {
                lorviDex.meter.TapMeter[] strips = new lorviDex.meter.TapMeter[2];
                for (int i = 0; i < 2; ++i) {
                    // The boolean flag is true only for the first tap meter.
                    strips[i] = new lorviDex.meter.TapMeter(this.ui, tapScale, i == 0);
                    this.addChild(strips[i]);
                }
                // meterTaps is indexed directly, so meterIndex + 1 must be a valid index.
                strips[0].bind(channel.meterTaps[channel.meterIndex]);
                strips[1].bind(channel.meterTaps[channel.meterIndex + 1]);
                this.channels = strips;
            }
            this.leftInput.bind(params.leftInput);
            this.rightInput.bind(params.rightInput);
            this.leftGain.bind(params.leftGain);
            this.rightGain.bind(params.rightGain);
            this.leftPan.bind(params.leftPan);
            this.rightPan.bind(params.rightPan);
            this.stereoLink.setEnabled(false);
            this.autoGain.bind(params.autoGain);
            this.bindMeters(this.filterBanks, channel);
        }
    }

    @Override
    public final void layout() {
        float stripW = lorviDex.metrics.Dimens.stripWidth;
        float knobH = lorviDex.metrics.Dimens.knobHeight;
        float gap = lorviDex.metrics.Dimens.spacing * 2.0f;
        float lblH = lorviDex.metrics.Dimens.labelHeight;
        float eqW = lorviDex.metrics.Dimens.meterWidth;
        // Width covers six strip-wide columns, six meter-wide columns and twelve gaps; for
        // example, stripW 40, eqW 10 and spacing 4 (gap 8) give 240 + 60 + 96 = 396.
        float panelW = stripW * 6.0f + eqW * 6.0f + gap * 12.0f;
        float panelH = knobH * 2.0f + gap;
        // Centres the panel in the editor: top + height / 2 - panelH / 2.
        float panelY = this.top + this.height * 0.5f - panelH * 0.5f;
        float panelX = this.left + this.width * 0.5f - panelW * 0.5f;
        // The background is one gap taller than panelH because content starts one gap below
        // panelY.
        this.masterRoute.setBounds(panelX, panelY, panelW, panelH + gap);
        float panelTop = panelY + gap;
        float x = panelX + gap;
        this.filterBanks[0].setBounds(x, panelTop, eqW, panelH);
        // Adjacent meters are separated by half a gap, and other columns by a full gap.
        x += eqW + gap * 0.5f;
        this.filterBanks[1].setBounds(x, panelTop, eqW, panelH);
        x += eqW + gap * 0.5f;
        this.stereoLink.setBounds(x, panelTop, stripW, lblH);
        this.autoGain.setBounds(x, panelTop + knobH + gap, stripW, lblH);
        x += stripW + gap;
        this.leftInput.setBounds(x, panelTop, stripW, knobH);
        this.rightInput.setBounds(x, panelTop + knobH + gap, stripW, knobH);
        x += stripW + gap;
        this.channels[0].setBounds(x, panelTop, eqW, panelH);
        x += eqW + gap * 0.5f;
        this.channels[1].setBounds(x, panelTop, eqW, panelH);
        x += eqW + gap * 0.5f;
        // The gain and pan dials form a single row shifted down by one gap plus half a knob
        // height, between the two-knob columns.
        float ctrlY = panelTop + gap + knobH * 0.5f;
        this.leftGain.setBounds(x, ctrlY, stripW, knobH);
        x += stripW + gap;
        this.rightGain.setBounds(x, ctrlY, stripW, knobH);
        x += stripW + gap;
        this.leftPan.setBounds(x, ctrlY, stripW, knobH);
        x += stripW + gap;
        this.rightPan.setBounds(x, ctrlY, stripW, knobH);
        x += stripW + gap;
        this.filterBanks[2].setBounds(x, panelTop, eqW, panelH);
        x += eqW + gap * 0.5f;
        this.filterBanks[3].setBounds(x, panelTop, eqW, panelH);
    }
}
