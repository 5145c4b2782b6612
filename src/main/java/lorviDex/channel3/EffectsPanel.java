/*
 * Shows an effect's settings as twelve dials in two framed groups, with four send faders, two on
 * each side. The constructor creates every child once and registers it. process casts the effect
 * to EffectsSettings, binds each dial to one settings field, and passes the faders with the
 * channel info to assignSends. layout builds a fresh layout tree on every call and applies it to
 * the panel's current bounds.
 */
package lorviDex.channel3;

import lorviDex.effects.Effect;
import lorviDex.fader.SendFader;
import lorviDex.fxpanel.EffectPanel;
import lorviDex.layout.BorderLayout;
import lorviDex.layout.CenteredLayout;
import lorviDex.layout.FramedLayout;
import lorviDex.layout.HorizontalLayout;
import lorviDex.layout.LayoutBuilder;
import lorviDex.layout.PaddedLayout;
import lorviDex.layout.VerticalLayout;
import lorviDex.metrics.Metrics;
import lorviDex.node.LayoutNode;
import lorviDex.panel.Backdrop;
import lorviDex.mixer.FxChannelInfo;
import lorviDex.settings.EffectsSettings;
import lorviDex.ui.UiContext;

public final class EffectsPanel extends EffectPanel {
    /**
     * Dials one to four bind the left A and B settings. Dials five to twelve bind the right ones,
     * but not in number order; process shows the mapping.
     */
    private final lorviDex.widget.RingDial levelKnob1;
    private final lorviDex.widget.RingDial levelKnob2;
    private final lorviDex.widget.RingDial levelKnob3;
    private final lorviDex.widget.RingDial levelKnob4;
    private final lorviDex.widget.RingDial levelKnob5;
    private final lorviDex.widget.RingDial levelKnob6;
    private final lorviDex.widget.RingDial levelKnob7;
    private final lorviDex.widget.RingDial levelKnob8;
    private final lorviDex.widget.RingDial levelKnob9;
    private final lorviDex.widget.RingDial levelKnob10;
    private final lorviDex.widget.RingDial levelKnob11;
    private final lorviDex.widget.RingDial levelKnob12;

    /**
     * Four send faders. Indices 0 and 1 are stacked on the start side of the layout, and 2 and 3
     * on the end side.
     */
    private final SendFader[] stepPanels;
    /**
     * Backdrops that are framed behind the padded left and right dial groups in layout.
     */
    private final Backdrop leftBackground;
    private final Backdrop rightBackground;

    public EffectsPanel(UiContext engine) {
        super(engine);
        levelKnob1 = new lorviDex.widget.RingDial(context);
        levelKnob2 = new lorviDex.widget.RingDial(context);
        levelKnob3 = new lorviDex.widget.RingDial(context);
        levelKnob4 = new lorviDex.widget.RingDial(context);
        levelKnob5 = new lorviDex.widget.RingDial(context);
        levelKnob6 = new lorviDex.widget.RingDial(context);
        levelKnob7 = new lorviDex.widget.RingDial(context);
        levelKnob8 = new lorviDex.widget.RingDial(context);
        levelKnob9 = new lorviDex.widget.RingDial(context);
        levelKnob10 = new lorviDex.widget.RingDial(context);
        levelKnob11 = new lorviDex.widget.RingDial(context);
        levelKnob12 = new lorviDex.widget.RingDial(context);

        leftBackground = new Backdrop(context);
        rightBackground = new Backdrop(context);
        addChild(leftBackground);
        addChild(rightBackground);

        addChild(levelKnob1);
        addChild(levelKnob2);
        addChild(levelKnob3);
        addChild(levelKnob4);
        addChild(levelKnob5);
        addChild(levelKnob6);
        addChild(levelKnob7);
        addChild(levelKnob8);
        addChild(levelKnob9);
        addChild(levelKnob10);
        addChild(levelKnob11);
        addChild(levelKnob12);

        stepPanels = new SendFader[4];
        for (int i = 0; i < stepPanels.length; i++) {
            // All four faders receive the same PanelFactory.style reference.
            stepPanels[i] = new SendFader(engine, PanelFactory.style);
            addChild(stepPanels[i]);
        }
    }

    @Override
    public final void process(Effect effectInfo, FxChannelInfo bins, int effectOffset) {
        // The cast throws ClassCastException for any effect that is not an EffectsSettings, before
        // any dial is rebound.
        EffectsSettings engineVessel = (EffectsSettings)effectInfo;

        levelKnob1.bindValue(engineVessel.leftA1);
        levelKnob2.bindValue(engineVessel.leftA2);
        levelKnob3.bindValue(engineVessel.leftB1);
        levelKnob4.bindValue(engineVessel.leftB2);

        // Dials five and six take rightB3 and rightB4. layout puts them last in the right B
        // column, so that column reads dials 8, 10, 5 and 6, which is B1 to B4 from top to bottom.
        levelKnob5.bindValue(engineVessel.rightB3);
        levelKnob6.bindValue(engineVessel.rightB4);
        levelKnob7.bindValue(engineVessel.rightA1);
        levelKnob8.bindValue(engineVessel.rightB1);
        levelKnob9.bindValue(engineVessel.rightA2);
        levelKnob10.bindValue(engineVessel.rightB2);
        levelKnob11.bindValue(engineVessel.rightA3);
        levelKnob12.bindValue(engineVessel.rightA4);

        assignSends(stepPanels, bins);
    }

    @Override
    public final void layout() {
        float gap = Metrics.spacing;

        for (SendFader panel : stepPanels) {
            // Each fader is fixed to half the panel height so that two of them stack in each side
            // column; a panel height of 200 gives faders of height 100.
            panel.setFixedHeight(height * 0.5f);
        }

        // The horizontal space between the A and B sub-columns of a group is six gaps, for example
        // 24 when Metrics.spacing is 4.
        float smallBlockSpacingX = gap * 6;

        LayoutBuilder leftA = new VerticalLayout(0, gap);
        leftA.add(levelKnob1);
        leftA.add(levelKnob2);

        LayoutBuilder leftB = new VerticalLayout(0, gap);
        leftB.add(levelKnob3);
        leftB.add(levelKnob4);

        LayoutBuilder leftColumn = new HorizontalLayout(0, smallBlockSpacingX);
        leftColumn.add(leftA.build());
        leftColumn.add(leftB.build());

        // This column orders dials 7, 9, 11 and 12, which bind rightA1 to rightA4 in sequence.
        LayoutBuilder rightA = new VerticalLayout(0, gap);
        rightA.add(levelKnob7);
        rightA.add(levelKnob9);
        rightA.add(levelKnob11);
        rightA.add(levelKnob12);

        LayoutBuilder rightB = new VerticalLayout(0, gap);
        rightB.add(levelKnob8);
        rightB.add(levelKnob10);
        rightB.add(levelKnob5);
        rightB.add(levelKnob6);

        LayoutBuilder rightColumn = new HorizontalLayout(0, smallBlockSpacingX);
        rightColumn.add(rightA.build());
        rightColumn.add(rightB.build());

        // Although knobRow is a VerticalLayout, it stacks the framed left group above the framed
        // right group.
        LayoutBuilder knobRow = new VerticalLayout(0, gap);
        // Each group is padded first, then wrapped in a FramedLayout together with its backdrop.
        FramedLayout leftPanel = new FramedLayout(new PaddedLayout(leftColumn.build()).build(), leftBackground);
        knobRow.add(leftPanel);

        FramedLayout rightPanel = new FramedLayout(new PaddedLayout(rightColumn.build()).build(), rightBackground);
        knobRow.add(rightPanel);

        // The border layout puts faders 0 and 1 at the start, faders 2 and 3 at the end, and the
        // centred dial stack in the middle.
        BorderLayout layout = new BorderLayout(gap);
        LayoutBuilder stepsTop = new VerticalLayout(0, gap);
        stepsTop.add(stepPanels[0]);
        stepsTop.add(stepPanels[1]);
        layout.setStart(stepsTop.build());

        LayoutBuilder stepsBottom = new VerticalLayout(0, gap);
        stepsBottom.add(stepPanels[2]);
        stepsBottom.add(stepPanels[3]);
        layout.setEnd(stepsBottom.build());

        LayoutNode contentPanel = new CenteredLayout(knobRow.build()).build();
        layout.center = contentPanel;

        // The tree is built last, after every slot is set, and sized to the panel's own left, top,
        // width and height, so layout must run after those bounds are assigned.
        layout.build().setBounds(left, top, width, height);
    }
}
