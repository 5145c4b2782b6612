/*
 * Shows two envelope rows, A and B. Each row has a send fader, an Active toggle, three dials and a
 * second send fader on a backdrop, with its letter label above. process casts the effect to
 * EnvelopeSettings, binds the toggles and dials, then hands the faders to assignSends. layout
 * places every child by direct arithmetic on the Metrics sizes rather than through layout
 * builders, and centres both rows in the panel.
 */
package lorviDex.channel3;

import lorviDex.controls.ChannelStrip;
import lorviDex.effects.Effect;
import lorviDex.fader.SendFader;
import lorviDex.fxpanel.EffectPanel;
import lorviDex.label.Label;
import lorviDex.metrics.Metrics;
import lorviDex.panel.Backdrop;
import lorviDex.mixer.FxChannelInfo;
import lorviDex.scaling.LinearScale;
import lorviDex.settings.EnvelopeSettings;
import lorviDex.ui.UiContext;

public final class EnvelopePanel extends EffectPanel {
    private final ChannelStrip activeIndicator;
    private final lorviDex.widget.RingDial levelKnob1;
    private final lorviDex.widget.RingDial levelKnob2;
    private final lorviDex.widget.RingDial levelKnob3;
    private final ChannelStrip activeIndicator2;
    private final lorviDex.widget.RingDial levelKnob4;
    private final lorviDex.widget.RingDial levelKnob5;
    private final lorviDex.widget.RingDial levelKnob6;
    private final Label labelA;
    private final Label labelB;

    private final SendFader[] stepPanels;
    private final Backdrop topPanel;
    private final Backdrop bottomPanel;

    public EnvelopePanel(UiContext engine) {
        super(engine);
        activeIndicator = new ChannelStrip(context, "Active");
        levelKnob1 = new lorviDex.widget.RingDial(context);
        levelKnob2 = new lorviDex.widget.RingDial(context);
        levelKnob3 = new lorviDex.widget.RingDial(context);
        activeIndicator2 = new ChannelStrip(context, "Active");
        levelKnob4 = new lorviDex.widget.RingDial(context);
        levelKnob5 = new lorviDex.widget.RingDial(context);
        levelKnob6 = new lorviDex.widget.RingDial(context);
        labelA = new Label(context, "A", 1);
        labelB = new Label(context, "B", 1);

        topPanel = new Backdrop(context);
        bottomPanel = new Backdrop(context);
        addChild(topPanel);
        addChild(bottomPanel);

        addChild(activeIndicator);
        addChild(levelKnob1);
        addChild(levelKnob2);
        addChild(levelKnob3);
        addChild(activeIndicator2);
        addChild(levelKnob4);
        addChild(levelKnob5);
        addChild(levelKnob6);
        addChild(labelA);
        addChild(labelB);

        stepPanels = new SendFader[4];
        for (int i = 0; i < stepPanels.length; i++) {
            // These faders get a null style and a fresh LinearScale each.
            stepPanels[i] = new SendFader(engine, null);
            stepPanels[i].setScale(new LinearScale());
            addChild(stepPanels[i]);
        }
    }

    @Override
    public final void process(Effect effectInfo, FxChannelInfo bins, int effectOffset) {
        EnvelopeSettings envelope = (EnvelopeSettings)effectInfo;

        activeIndicator.bindState(envelope.activeA);

        levelKnob1.bindValue(envelope.levelA1);
        levelKnob2.bindValue(envelope.levelA2);
        levelKnob3.bindValue(envelope.levelA3);

        activeIndicator2.bindState(envelope.activeB);

        levelKnob4.bindValue(envelope.levelB1);
        levelKnob5.bindValue(envelope.levelB2);
        levelKnob6.bindValue(envelope.levelB3);

        assignSends(stepPanels, bins);
    }

    @Override
    public final void layout() {
        float wHor = Metrics.dialWidth;
        float wVer = Metrics.dialHeight;
        float wPan = Metrics.faderWidth;
        float wPla = Metrics.buttonWidth;
        float hPla = Metrics.buttonHeight;
        float wPadd = Metrics.spacing * 4.0f;
        float iDH = 3 * wHor + 2 * wPan + wPla;
        // The spacing between row items is the width left over after the fixed items, divided by
        // twelve, but never less than four spacings. With dialWidth 40, faderWidth 20, buttonWidth
        // 30 and spacing 2, iDH is 190, and a width of 600 gives iDW = 410 / 12 ≈ 34.2.
        float iDW = Math.max(wPadd, (width - iDH) / 12);
        // The box width covers the fixed items, the five spacings between the six items, and a
        // one-spacing margin on each side; the example gives 190 + 171 + 4 ≈ 365.
        float bW = iDH + 5 * iDW + 2 * Metrics.spacing;
        float bH = wVer + 2 * Metrics.spacing;
        // The vertical gap between the two boxes is a fifth of the height left after both boxes,
        // and at least eight spacings.
        float iDH2 = Math.max(8 * Metrics.spacing, (height - 2 * bH) / 5);
        float ox = left + width * 0.5f - bW * 0.5f;
        // ox and oy centre the whole block, two boxes plus the gap, in the panel.
        float oy = top + height * 0.5f - (2 * bH + iDH2) * 0.5f;

        // Each row: fader, toggle, three dials, fader; the step after the toggle uses the button width
        float gx = ox + Metrics.spacing;
        float gy = oy + Metrics.spacing;
        // The label is a quarter of the dial height tall and sits directly above the box, outside
        // the backdrop.
        labelA.setBounds(ox, oy - wVer * 0.25f, wHor, wVer * 0.25f);

        topPanel.setBounds(ox, oy, bW, bH);

        // Row A is flanked by faders 0 and 2; row B below it uses faders 1 and 3.
        stepPanels[0].setBounds(gx, gy, wPan, wVer);
        gx += wPan + iDW;
        // The toggle is vertically centred in the dial height, offset by (wVer - hPla) / 2.
        activeIndicator.setBounds(gx, gy + (wVer - hPla) * 0.5f, wPla, hPla);
        gx += wPla + iDW;
        levelKnob1.setBounds(gx, gy, wHor, wVer);
        gx += wHor + iDW;
        levelKnob2.setBounds(gx, gy, wHor, wVer);
        gx += wHor + iDW;
        levelKnob3.setBounds(gx, gy, wHor, wVer);
        gx += wHor + iDW;
        stepPanels[2].setBounds(gx, gy, wPan, wVer);

        // gy already includes one spacing, so box B starts iDH2 plus one spacing below the bottom
        // of box A.
        oy = gy + bH + iDH2;

        gx = ox + Metrics.spacing;
        gy = oy + Metrics.spacing;
        labelB.setBounds(ox, oy - wVer * 0.25f, wHor, wVer * 0.25f);

        bottomPanel.setBounds(ox, oy, bW, bH);

        stepPanels[1].setBounds(gx, gy, wPan, wVer);
        gx += wPan + iDW;
        activeIndicator2.setBounds(gx, gy + (wVer - hPla) * 0.5f, wPla, hPla);
        gx += wPla + iDW;
        levelKnob4.setBounds(gx, gy, wHor, wVer);
        gx += wHor + iDW;
        levelKnob5.setBounds(gx, gy, wHor, wVer);
        gx += wHor + iDW;
        levelKnob6.setBounds(gx, gy, wHor, wVer);
        gx += wHor + iDW;
        stepPanels[3].setBounds(gx, gy, wPan, wVer);
    }
}
