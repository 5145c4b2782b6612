/*
 * Shows a modulation effect as eleven dials in two framed groups, with a filter graph between them
 * and four send faders at the sides. process casts the effect to ModulationSettings and binds each
 * dial to a settings field. It then binds the graph to the curve and the mode read from that
 * curve, and passes the faders to assignSends. layout rebuilds the layout tree on every call and
 * sizes it to the panel bounds.
 */
package lorviDex.channel3;

import lorviDex.effects.Effect;
import lorviDex.fader.SendFader;
import lorviDex.fxpanel.EffectPanel;
import lorviDex.graph.FilterGraph;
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
import lorviDex.param.ParamWrapper;
import lorviDex.mixer.FxChannelInfo;
import lorviDex.settings.ModulationSettings;
import lorviDex.ui.UiContext;

public final class ModulationPanel extends EffectPanel {
    /**
     * Dials 1 to 4 bind leftA1, leftA2, leftB1 and leftB2. Dials 5 to 7 bind rightA1 to rightA3,
     * and dials 8 to 11 bind rightB1 to rightB4, the same order in which layout stacks them.
     */
    protected final lorviDex.widget.RingDial levelKnob1;
    protected final lorviDex.widget.RingDial levelKnob2;
    protected final lorviDex.widget.RingDial levelKnob3;
    protected final lorviDex.widget.RingDial levelKnob4;
    protected final lorviDex.widget.RingDial levelKnob5;
    protected final lorviDex.widget.RingDial levelKnob6;
    protected final lorviDex.widget.RingDial levelKnob7;
    protected final lorviDex.widget.RingDial levelKnob8;
    protected final lorviDex.widget.RingDial levelKnob9;
    protected final lorviDex.widget.RingDial levelKnob10;
    protected final lorviDex.widget.RingDial levelKnob11;
    private final FilterGraph filterGraph;
    protected final SendFader[] stepPanels;
    /**
     * Backdrops framed behind the left dial group and the right dial group, respectively.
     */
    protected final Backdrop lowPassBackground;
    protected final Backdrop highPassBackground;

    public ModulationPanel(UiContext engine) {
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
        filterGraph = new FilterGraph(context);

        lowPassBackground = new Backdrop(context);
        highPassBackground = new Backdrop(context);
        addChild(lowPassBackground);
        addChild(highPassBackground);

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

        addChild(filterGraph);

        stepPanels = new SendFader[4];
        for (int i = 0; i < stepPanels.length; i++) {
            // All four faders receive the same PanelFactory.style reference.
            stepPanels[i] = new SendFader(engine, PanelFactory.style);
            addChild(stepPanels[i]);
        }
    }

    @Override
    public final void process(Effect effectInfo, FxChannelInfo bins, int effectOffset) {
        // A non-ModulationSettings effect makes the cast throw ClassCastException before anything
        // is rebound.
        ModulationSettings modulation = (ModulationSettings)effectInfo;

        levelKnob1.bindValue(modulation.leftA1);
        levelKnob2.bindValue(modulation.leftA2);
        levelKnob3.bindValue(modulation.leftB1);
        levelKnob4.bindValue(modulation.leftB2);

        // Only dials 5 and 6 bind through a ParamWrapper, and a new wrapper is created on each
        // process call; the other dials bind the settings fields directly.
        levelKnob5.bindValue(new ParamWrapper(modulation.rightA1));
        levelKnob6.bindValue(new ParamWrapper(modulation.rightA2));
        levelKnob7.bindValue(modulation.rightA3);
        levelKnob8.bindValue(modulation.rightB1);
        levelKnob9.bindValue(modulation.rightB2);
        levelKnob10.bindValue(modulation.rightB3);
        levelKnob11.bindValue(modulation.rightB4);

        // The mode is read from curve.getResponse() at bind time, so the curve and its response
        // must be non-null here.
        filterGraph.bind(modulation.curve, modulation.curve.getResponse().getMode());

        assignSends(stepPanels, bins);
    }

    @Override
    public final void layout() {
        float gap = Metrics.spacing;

        for (SendFader panel : stepPanels) {
            // Each fader gets half the panel height, so two of them fit in each side column.
            panel.setFixedHeight(height * 0.5f);
        }

        // There are six gaps between the A and B sub-columns, so a spacing of 4 gives 24.
        float block1SpacingX = gap * 6;

        LayoutBuilder lowPassA = new VerticalLayout(0, gap);
        lowPassA.add(levelKnob1);
        lowPassA.add(levelKnob2);

        LayoutBuilder lowPassB = new VerticalLayout(0, gap);
        lowPassB.add(levelKnob3);
        lowPassB.add(levelKnob4);

        LayoutBuilder lowPassColumn = new HorizontalLayout(0, block1SpacingX);
        lowPassColumn.add(lowPassA.build());
        lowPassColumn.add(lowPassB.build());

        // The right group's A column holds three dials, against four in its B column.
        LayoutBuilder highPassA = new VerticalLayout(0, gap);
        highPassA.add(levelKnob5);
        highPassA.add(levelKnob6);
        highPassA.add(levelKnob7);

        LayoutBuilder highPassB = new VerticalLayout(0, gap);
        highPassB.add(levelKnob8);
        highPassB.add(levelKnob9);
        highPassB.add(levelKnob10);
        highPassB.add(levelKnob11);

        LayoutBuilder highPassColumn = new HorizontalLayout(0, block1SpacingX);
        highPassColumn.add(highPassA.build());
        highPassColumn.add(highPassB.build());

        // From top to bottom: the framed left group, the filter graph, then the framed right
        // group.
        LayoutBuilder knobRow = new VerticalLayout(0, gap);
        FramedLayout lowPassPanel = new FramedLayout(new PaddedLayout(lowPassColumn.build()).build(), lowPassBackground);
        knobRow.add(lowPassPanel);
        knobRow.add(filterGraph);
        FramedLayout highPassPanel = new FramedLayout(new PaddedLayout(highPassColumn.build()).build(), highPassBackground);
        knobRow.add(highPassPanel);

        // Faders 0 and 1 go to the start slot, faders 2 and 3 to the end slot, and the centred
        // stack to the middle.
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

        // The tree is applied to the panel's current bounds, so layout must be rerun after any
        // change to those bounds.
        layout.build().setBounds(left, top, width, height);
    }
}
