/*
 * Wraps one MixerChannel strip centred in the panel. process casts the effect to MixerSettings and
 * forwards it with the channel info to the strip's applyState. That method runs the base strip
 * logic, binds four faders to the input and output sends, and assigns the send chain at an offset
 * from bins.baseIndex.
 */
package lorviDex.channel3;

import lorviDex.effects.Effect;
import lorviDex.fader.SendFader;
import lorviDex.fxpanel.EffectPanel;
import lorviDex.layout.CenteredLayout;
import lorviDex.layout.LayoutBuilder;
import lorviDex.route.FxStripBase;
import lorviDex.mixer.FxChannelInfo;
import lorviDex.scale.ScaleTable;
import lorviDex.scaling.LinearScale;
import lorviDex.settings.MixerSettings;
import lorviDex.fxmodel.FxStripParams;
import lorviDex.ui.UiContext;

public final class MixerPanel extends EffectPanel {
    private final MixerChannel mixerChannel;

    public MixerPanel(UiContext engine, ScaleTable slopeTable) {
        super(engine);
        this.mixerChannel = new MixerChannel(engine, slopeTable);
        addChild(mixerChannel);
    }

    @Override
    public final void process(Effect effectInfo, FxChannelInfo bins, int effectOffset) {
        MixerSettings vessel = (MixerSettings)effectInfo;
        // The flag is true only when effectOffset is greater than 1: offsets 0 and 1 give false,
        // and 2 gives true.
        mixerChannel.applyState(vessel, bins, effectOffset > 1);
    }

    @Override
    public final void layout() {
        new CenteredLayout(mixerChannel).build().setBounds(left, top, width, height);
    }

    static final class MixerChannel extends FxStripBase {
        private final SendFader channelFader1;
        private final SendFader channelFader2;
        private final SendFader channelFader3;
        private final SendFader channelFader4;

        public MixerChannel(UiContext engine, ScaleTable slopeTable) {
            super(engine, slopeTable);
            channelFader1 = new SendFader(context, null);
            channelFader2 = new SendFader(context, null);
            channelFader3 = new SendFader(context, null);
            channelFader4 = new SendFader(context, null);

            // Children are added as fader 1, 3, 2, 4, the same order in which addPrimary and
            // addSecondary place them.
            addChild(channelFader1);
            addChild(channelFader3);
            addChild(channelFader2);
            addChild(channelFader4);

            // One LinearScale instance is shared by all four faders.
            LinearScale faderScale = new LinearScale();
            channelFader1.setScale(faderScale);
            channelFader2.setScale(faderScale);
            channelFader3.setScale(faderScale);
            channelFader4.setScale(faderScale);
        }

        @Override
        public final void applyState(FxStripParams vessel, FxChannelInfo bins, boolean instanceFlag) {
            super.applyState(vessel, bins, instanceFlag);

            int routingOffset = bins.baseIndex;
            // Faders 1 and 3 take the input sends and go to the primary stack; faders 2 and 4 take
            // the outputs and go to the secondary stack.
            channelFader1.bindSend(bins.inputA);
            channelFader3.bindSend(bins.inputB);
            channelFader2.bindSend(bins.outputA);
            channelFader4.bindSend(bins.outputB);

            // With baseIndex 3, the chain starts at 4 when instanceFlag is set and at 3 otherwise.
            int chainOffset = instanceFlag ? routingOffset + 1 : routingOffset;
            sendChain.assign(bins.chain, chainOffset);
        }

        @Override
        public final void addPrimary(LayoutBuilder panelStack) {
            panelStack.add(channelFader1);
            panelStack.add(channelFader3);
        }

        @Override
        public final void addSecondary(LayoutBuilder panelStack) {
            // The inherited sendChain is placed ahead of the two output faders.
            panelStack.add(sendChain);
            panelStack.add(channelFader2);
            panelStack.add(channelFader4);
        }
    }
}
