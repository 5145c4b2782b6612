/*
 * Hosts one FxBankBase.StripImpl that fills the panel. process casts the effect to WaveSettings,
 * which throws ClassCastException for any other type, and passes it with the channel info to
 * applyParams with the flags false and true.
 */
package lorviDex.channel3;

import lorviDex.effects.Effect;
import lorviDex.fxpanel.EffectPanel;
import lorviDex.route.FxBankBase;
import lorviDex.mixer.FxChannelInfo;
import lorviDex.scale.ScaleTable;
import lorviDex.settings.WaveSettings;
import lorviDex.ui.UiContext;

public final class WavePanel extends EffectPanel {
    private final FxBankBase.StripImpl scopeView;

    public WavePanel(UiContext engine, ScaleTable slopeTable) {
        super(engine);
        scopeView = new FxBankBase.StripImpl(engine, slopeTable);
        addChild(scopeView);
    }

    @Override
    public final void process(Effect effectInfo, FxChannelInfo bins, int effectOffset) {
        WaveSettings vessel = (WaveSettings)effectInfo;
        scopeView.applyParams(vessel, bins, false, true);
    }

    @Override
    public final void layout() {
        scopeView.setBounds(left, top, width, height);
    }
}
