/*
 * Adds a Vintage toggle and a Front / Rear toggle, on their own backdrop, to the knob rows and
 * send faders supplied by DualRowPanel. process casts the effect to VoiceSettings. It binds the
 * first four top and bottom knobs to the upper and lower fields and the toggles to frontRear and
 * vintage, then passes the faders to assignSends. layout frames the toggles above the framed knob
 * columns and puts the faders at the sides.
 */
package lorviDex.channel3;

import lorviDex.controls.ChannelStrip;
import lorviDex.effects.Effect;
import lorviDex.fader.SendFader;
import lorviDex.knob.Knob;
import lorviDex.layout.BorderLayout;
import lorviDex.layout.CenteredLayout;
import lorviDex.layout.FramedLayout;
import lorviDex.layout.HorizontalLayout;
import lorviDex.layout.LayoutBuilder;
import lorviDex.layout.PaddedLayout;
import lorviDex.layout.VerticalLayout;
import lorviDex.layout.WeightedLayout;
import lorviDex.metrics.Metrics;
import lorviDex.node.LayoutNode;
import lorviDex.panel.Backdrop;
import lorviDex.mixer.FxChannelInfo;
import lorviDex.settings.VoiceSettings;
import lorviDex.ui.UiContext;

public final class VoicePanel extends DualRowPanel {

    protected final ChannelStrip frontRearSwitch;
    private final ChannelStrip vintageSwitch;
    private final Backdrop modeBackground;

    public VoicePanel(UiContext engine) {
        super(engine, 8);

        frontRearSwitch = new ChannelStrip(context, "Front / Rear");
        vintageSwitch = new ChannelStrip(context, "Vintage");

        modeBackground = new Backdrop(context);
        addChild(modeBackground);

        addChild(frontRearSwitch);
        addChild(vintageSwitch);
    }

    @Override
    public final void process(Effect effectVH, FxChannelInfo bins, int effectOffset) {
        VoiceSettings synth = (VoiceSettings)effectVH;

        // Only indices 0 to 3 of each knob array are bound here.
        topKnobs[0].setParameter(synth.upper1);
        topKnobs[1].setParameter(synth.upper2);
        topKnobs[2].setParameter(synth.upper3);
        topKnobs[3].setParameter(synth.upper4);
        bottomKnobs[0].setParameter(synth.lower1);
        bottomKnobs[1].setParameter(synth.lower2);
        bottomKnobs[2].setParameter(synth.lower3);
        bottomKnobs[3].setParameter(synth.lower4);
        frontRearSwitch.bindState(synth.frontRear);
        vintageSwitch.bindState(synth.vintage);

        assignSends(sendFaders, bins);
    }

    @Override
    public final void layout() {
        float gap = Metrics.spacing;

        for (SendFader panel : sendFaders) {
            panel.setFixedHeight(height * 0.5f);
        }

        // Top knobs get weight 1.0 and bottom knobs 0.7, so the two columns are not weighted
        // equally.
        WeightedLayout soft = new WeightedLayout(2);

        LayoutBuilder topColumn = new VerticalLayout(0, gap);
        for (Knob knob : topKnobs) {
            topColumn.add(knob);
        }
        soft.add(topColumn.build(), 1.0f);

        LayoutBuilder bottomColumn = new VerticalLayout(0, gap);
        for (Knob knob : bottomKnobs) {
            bottomColumn.add(knob);
        }
        soft.add(bottomColumn.build(), 0.7f);

        FramedLayout layerKnobs = new FramedLayout(new PaddedLayout(soft.build()).build(), knobBackdrop);

        LayoutBuilder layerToggles = new HorizontalLayout(0, gap);
        // Vintage is placed to the left of Front / Rear, the reverse of the field order.
        layerToggles.add(vintageSwitch);
        layerToggles.add(frontRearSwitch);

        FramedLayout layerMode = new FramedLayout(new PaddedLayout(layerToggles.build()).build(), modeBackground);

        // The toggle frame goes on top and the knob frame below, and the two are centred as one
        // block.
        LayoutBuilder combined = new VerticalLayout(0, gap);
        combined.add(layerMode.build());
        combined.add(layerKnobs.build());

        BorderLayout rows = new BorderLayout(gap);

        // Faders 0 and 1 go on the start side and faders 2 and 3 on the end side, each half the
        // panel height.
        LayoutBuilder outputLeft = new VerticalLayout(0, gap);
        outputLeft.add(sendFaders[0]);
        outputLeft.add(sendFaders[1]);
        rows.setStart(outputLeft.build());

        LayoutBuilder outputRight = new VerticalLayout(0, gap);
        outputRight.add(sendFaders[2]);
        outputRight.add(sendFaders[3]);
        rows.setEnd(outputRight.build());

        LayoutNode combinedPanel = new CenteredLayout(combined.build()).build();

        rows.center = combinedPanel;
        rows.build().setBounds(left, top, width, height);
    }

}
