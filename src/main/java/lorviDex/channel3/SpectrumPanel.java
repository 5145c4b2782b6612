/*
 * Hosts a single FxBankRatio.BankImpl view sized to the whole panel. process forwards the effect
 * and routing info to its applyRouting, with the flag fixed at false.
 */
package lorviDex.channel3;

import lorviDex.effects.Effect;
import lorviDex.fxpanel.EffectPanel;
import lorviDex.route.FxBankRatio;
import lorviDex.mixer.FxChannelInfo;
import lorviDex.scale.ScaleTable;
import lorviDex.ui.UiContext;

public final class SpectrumPanel extends EffectPanel {
    private final FxBankRatio.BankImpl spectrumView;

    public SpectrumPanel(UiContext engine, ScaleTable scaleTable) {
        super(engine);
        // The scale table goes straight to the inner view.
        this.spectrumView = new FxBankRatio.BankImpl(engine, scaleTable);
        addChild(spectrumView);
    }

    @Override
    public final void process(Effect effectVessel, FxChannelInfo routingContext, int variantIndex) {
        spectrumView.applyRouting(effectVessel, routingContext, false);
    }

    @Override
    public final void layout() {
        spectrumView.setBounds(left, top, width, height);
    }
}
