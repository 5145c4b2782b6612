/*
 * Holds the views for a two-operator effect. HeaderPanel wraps an EnvelopeDisplay at a fixed
 * preferred size, and OperatorSection puts a title over a row of send fader, header and send
 * fader. DualOperatorPanel places sections A and B side by side. In process, it binds each
 * section's display handles to its operator's attack, sustain and gain, and its faders to that
 * side's input and output sends.
 */
package lorviDex.channel3;

import lorviDex.display.EnvelopeDisplay;
import lorviDex.effects.Effect;
import lorviDex.fader.SendFader;
import lorviDex.fxpanel.EffectPanel;
import lorviDex.geom.Size;
import lorviDex.label.Label;
import lorviDex.layout.BorderLayout;
import lorviDex.layout.TitledLayout;
import lorviDex.layout.WeightedLayout;
import lorviDex.metrics.Metrics;
import lorviDex.node.LayoutNode;
import lorviDex.panel.Backdrop;
import lorviDex.mixer.FxChannelInfo;
import lorviDex.scale.ScaleTable;
import lorviDex.settings.OperatorSettings;
import lorviDex.ui.UiContext;
import lorviDex.view.CompositeView;

public final class ParameterPanels {

    public static final class HeaderPanel extends CompositeView {
        final EnvelopeDisplay display;

        public HeaderPanel(UiContext engine) {
            super(engine);
            display = new EnvelopeDisplay(context);
            addChild(display);
        }

        @Override
        public final Size preferredSize() {
            // Four button widths by four button heights; buttons of 30 by 20 give 120 by 80.
            return new Size(Metrics.buttonWidth * 4.0F, Metrics.buttonHeight * 4.0F);
        }

        @Override
        public final void layout() {
            display.setBounds(left, top, width, height);
        }
    }

    static final class OperatorSection extends CompositeView {
        final SendFader leftKnob;
        private final Label nameLabel;
        final HeaderPanel header;
        private final Backdrop envelopeView;
        final SendFader rightKnob;

        OperatorSection(UiContext engine, String label) {
            super(engine);
            header = new HeaderPanel(context);
            envelopeView = new Backdrop(context);
            nameLabel = new Label(engine, label);

            leftKnob = new SendFader(engine, null);
            rightKnob = new SendFader(engine, null);
            // Both faders take the header's preferred height, so the three parts of the row share
            // one height.
            leftKnob.setFixedHeight(header.preferredSize().height);
            rightKnob.setFixedHeight(header.preferredSize().height);

            // One scale table, sendLevel from PanelFactory.style, is set on both faders.
            ScaleTable sharedSlopeTable = PanelFactory.style.scales.sendLevel;
            leftKnob.setScale(sharedSlopeTable);
            rightKnob.setScale(sharedSlopeTable);

            addChild(envelopeView);
            addChild(nameLabel);
            addChild(header);
            addChild(leftKnob);
            addChild(rightKnob);
        }

        @Override
        public final LayoutNode createLayout() {
            // There are ten spacings between each fader and the header, so a spacing of 2 gives
            // 20.
            float headerLipGap = 10 * Metrics.spacing;

            BorderLayout labelLayoutRow = new BorderLayout(headerLipGap);

            labelLayoutRow.setStart(leftKnob);
            labelLayoutRow.center = header;
            labelLayoutRow.setEnd(rightKnob);

            // nameLabel and the envelopeView backdrop are passed to TitledLayout with the
            // fader-header-fader row.
            return new TitledLayout(nameLabel, envelopeView, labelLayoutRow.build()).build();
        }
    }

    public static final class DualOperatorPanel extends EffectPanel {
        private final OperatorSection operatorA;
        private final OperatorSection operatorB;

        public DualOperatorPanel(UiContext engine) {
            super(engine);
            operatorA = new OperatorSection(context, "A");
            operatorB = new OperatorSection(context, "B");

            addChild(operatorA);
            addChild(operatorB);
        }

        @Override
        public final void process(Effect effectInfo, FxChannelInfo bins, int effectOffset) {
            OperatorSettings vessel = (OperatorSettings)effectInfo;
            configureOperator(operatorA, vessel.operatorA);
            configureOperator(operatorB, vessel.operatorB);

            // Section A takes the A input and output sends and section B the B ones; in both
            // sections the left fader takes the input.
            operatorA.leftKnob.bindSend(bins.inputA);
            operatorA.rightKnob.bindSend(bins.outputA);

            operatorB.leftKnob.bindSend(bins.inputB);
            operatorB.rightKnob.bindSend(bins.outputB);
        }

        private static void configureOperator(OperatorSection section, OperatorSettings.Operator vessel) {
            section.header.display.attackHandle.bind(vessel.attack, "Attack");
            section.header.display.sustainHandle.bind(vessel.sustain, "Sustain");
            section.header.display.gainHandle.bind(vessel.gain, "Gain");
            // The display's marker is hidden on every configure call, whatever its previous state.
            section.header.display.marker.setVisible(false);
        }

        @Override
        public final void layout() {
            // Both sections get an equal weight of 1.0 in the two-slot weighted layout.
            WeightedLayout columnLayout = new WeightedLayout(2);
            columnLayout.add(operatorA, 1.0f);
            columnLayout.add(operatorB, 1.0f);
            columnLayout.build().setBounds(left, top, width, height);
        }
    }

}
