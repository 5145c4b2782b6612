/*
 * An editor for a DynamicsEffect. It gathers input, meter, auto-time and sidechain-key panels,
 * plus a graph section of six option toggles. bind wires every one of them to the effect it is
 * given. The graph toggles work in pairs: lin and log share logScale, peak and rms share
 * rmsDetection, and comp and exp share mode through ChoiceToggle values 0 and 1. During bind the
 * panel registers itself on the effect's autoTime flag and removes itself in detach. Each flag
 * value locks or unlocks the meter panel and switches the visibility of the lin/log toggles.
 */
package lorviDex.routing5;

import lorviDex.binding.ChoiceToggle;
import lorviDex.context.AppContext;
import lorviDex.component.CompositeSection;
import lorviDex.controls.ChannelStrip;
import lorviDex.decor.Background;
import lorviDex.dynamics.DynamicsEffect;
import lorviDex.editor.effects.DynamicsEditor;
import lorviDex.editor.effects.EditorPanel;
import lorviDex.editor.effects.InputPanel;
import lorviDex.editor.effects.MeterPanel;
import lorviDex.effect.Effect;
import lorviDex.layout.BackgroundFrame;
import lorviDex.layout.ColumnGroup;
import lorviDex.layout.LayoutGroup;
import lorviDex.layout.PaddedFrame;
import lorviDex.layout.RowGroup;
import lorviDex.layout.ScrollFrame;
import lorviDex.node.Node;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;
import lorviDex.screen.ViewContext;
import lorviDex.sidechain.KeySignalSection;
import lorviDex.sidechain.KeyedSection;
import lorviDex.ui.Dimensions;
import lorviDex.widget.RingDial;

public final class DynamicsPanel extends DynamicsEditor
implements ChangeListener {
    /**
     * attackDial is bound to attack and releaseDial to release, as bindState shows.
     */
    public static final class AutoTimePanel extends EditorPanel {
        protected final RingDial attackDial;
        protected final RingDial releaseDial;
        protected final ChannelStrip autoTimeToggle;

        public AutoTimePanel(ViewContext env) {
            super(env);
            attackDial = new RingDial(viewContext);
            releaseDial = new RingDial(viewContext);
            autoTimeToggle = new ChannelStrip(viewContext, "Auto time");
            addChild(attackDial);
            addChild(releaseDial);
            addChild(autoTimeToggle);
        }

        /**
         * The state must be non-null; its autoTime flag drives the toggle directly.
         */
        public final void bindState(DynamicsEffect state) {
            attackDial.bindValue(state.attack());
            releaseDial.bindValue(state.release());
            autoTimeToggle.bind(state.autoTime);
        }
    }

    /**
     * Six toggle strips over a background, laid out as three rows of two and wrapped in a
     * scrollable frame.
     */
    static final class DynamicsGraph extends CompositeSection {
        final ChannelStrip lin;
        final ChannelStrip log;
        final ChannelStrip peak;
        final ChannelStrip rms;
        final ChannelStrip comp;
        final ChannelStrip exp;

        private final Background curveProcessor;

        public DynamicsGraph(ViewContext env) {
            super(env);
            lin = new ChannelStrip(viewContext, "Lin");
            log = new ChannelStrip(viewContext, "Log");
            peak = new ChannelStrip(viewContext, "Peak");
            rms = new ChannelStrip(viewContext, "RMS");
            comp = new ChannelStrip(viewContext, "Comp");
            exp = new ChannelStrip(viewContext, "Exp");

            curveProcessor = new Background(viewContext);
            // Only lin and peak are inverted, while their partners log and rms are not; each pair
            // is bound to the same flag in DynamicsPanel.bind.
            lin.inverted = true;
            peak.inverted = true;
            // The background is added first. exp is added before comp, although the layout puts
            // comp first in its row.
            addChild(curveProcessor);
            addChild(lin);
            addChild(log);
            addChild(peak);
            addChild(rms);
            addChild(exp);
            addChild(comp);
        }

        @Override
        public final Node buildLayout() {

            // Every cell in the three rows gets the same size: one standard cell width by one
            // standard cell height.
            float hSpacing = Dimensions.cellWidth;
            float vSpacing = Dimensions.cellHeight;

            LayoutGroup layout =
                    new ColumnGroup(0, Dimensions.gap);

            // Top row is comp/exp, then peak/rms, then lin/log, each a two-column RowGroup with no
            // padding.
            LayoutGroup compExpRow =
                    new RowGroup(2, Dimensions.gap);
            compExpRow.columns = 2;
            compExpRow.setPadding(0.0f);
            compExpRow.add(comp);
            compExpRow.add(exp);
            // Each row is built before its cell size is set, and only then added to the column.
            compExpRow.build();
            compExpRow.setCellSize(hSpacing,
                    vSpacing);
            layout.add(compExpRow);

            LayoutGroup peakRmsRow =
                    new RowGroup(2, Dimensions.gap);
            peakRmsRow.columns = 2;
            peakRmsRow.setPadding(0.0f);
            peakRmsRow.add(peak);
            peakRmsRow.add(rms);
            peakRmsRow.build();
            peakRmsRow.setCellSize(hSpacing,
                    vSpacing);
            layout.add(peakRmsRow);

            LayoutGroup linLogRow =
                    new RowGroup(2, Dimensions.gap);
            linLogRow.columns = 2;
            linLogRow.setPadding(0.0f);
            linLogRow.add(lin);
            linLogRow.add(log);
            linLogRow.build();
            linLogRow.setCellSize(hSpacing,
                    vSpacing);
            layout.add(linLogRow);

            PaddedFrame
                    padded =
                    new PaddedFrame(layout.build());

            // Nesting from the inside out: padded column, background frame using curveProcessor,
            // scroll frame.
            return new ScrollFrame(
                    new BackgroundFrame(padded.build(),
                            curveProcessor).build());
        }

        /**
         * Visibility is set to the negation of flag, so setLinLogEnabled(true) hides both lin and
         * log, and setLinLogEnabled(false) shows them.
         */
        public final void setLinLogEnabled(boolean flag) {
            boolean isDisabled = !flag;
            lin.setVisible(isDisabled);
            log.setVisible(isDisabled);
        }
    }

    private final DynamicsPanel.AutoTimePanel autoTimePanel;
    private final KeySignalSection sidechainPanel;
    private final DynamicsGraph graphSection;

    private final InputPanel inputPanel;
    private final MeterPanel meterPanel;

    /**
     * Stored at bind so detach can reach the autoTime flag it listened to.
     */
    private DynamicsEffect dynamicsState;

    public DynamicsPanel(ViewContext env) {
        // The superclass receives a factory that builds a KeyedSection with true for a given
        // ViewContext.
        super(env,
                env1 -> new KeyedSection(env1, true));

        inputPanel = new InputPanel(viewContext);
        meterPanel = new MeterPanel(viewContext);
        autoTimePanel = new DynamicsPanel.AutoTimePanel(viewContext);
        sidechainPanel = new KeySignalSection(viewContext);
        graphSection = new DynamicsGraph(viewContext);

        addChild(inputPanel);
        addChild(meterPanel);
        addChild(autoTimePanel);
        addChild(sidechainPanel);
        addChild(graphSection);
    }

    @Override
    public final void bind(Effect data, AppContext appContext, ProcessorContext<?> context) {
        
        // The effect is cast before super.bind runs, so a non-DynamicsEffect fails with a
        // ClassCastException before any binding happens.
        dynamicsState = (DynamicsEffect) data;
        super.bind(data, appContext, context);
        
        inputPanel.thresholdDial.bindValue(data.threshold());
        inputPanel.ratioDial.bindValue(data.ratio());
        Observable<Float> keyAttack = data.keyAttack();
        // The attack dial uses keyAttack only when the effect provides one and the input panel
        // does not hide it; otherwise it falls back to the plain attack value.
        if (keyAttack != null && !inputPanel.keyAttackHidden) {
            inputPanel.attackDial.bindValue(keyAttack);
        } else {
            inputPanel.attackDial.bindValue(data.attack());
        }
        meterPanel.bind(data);
        autoTimePanel.bindState(dynamicsState);
        sidechainPanel.setData(
                dynamicsState.keySignal, appContext);
        
        graphSection.lin.bind(dynamicsState.logScale);
        graphSection.log.bind(dynamicsState.logScale);
        graphSection.peak.bind(dynamicsState.rmsDetection);
        graphSection.rms.bind(dynamicsState.rmsDetection);
        // comp and exp bind to the same mode observable, using choice 0 and choice 1 respectively.
        graphSection.comp.bind(
                new ChoiceToggle(dynamicsState.mode,
                        0));
        
        graphSection.exp.bind(
                new ChoiceToggle(dynamicsState.mode,
                        1));
        
        // With no autoTime flag there is no listener and no initial lock state. When the flag
        // exists, its current value is applied at once so the view matches before any change
        // arrives.
        if (dynamicsState.autoTime != null) {
            dynamicsState.autoTime.addListener(this);
            applyAutoTime(dynamicsState.autoTime
                    .get());
        }
    }

    @Override
    public final Node getGraph() {
        return graphSection;
    }

    @Override
    public final Node[] getPanels() {
        // The graph is not in this list; it is served separately by getGraph.
        return new Node[]{meterPanel,
                inputPanel, autoTimePanel,
                sidechainPanel};
    }

    @Override
    public final void detach() {
        super.detach();
        // Both null checks are needed because detach can run before any bind, or for an effect
        // without an autoTime flag.
        if (dynamicsState != null && dynamicsState.autoTime != null)
            dynamicsState.autoTime.removeListener(this);
    }

    @Override
    public final void dataChanged(Object source, Object value) {
        // Uses the source argument, cast to Boolean, as the new flag value and ignores value.
        applyAutoTime((Boolean) source);
    }

    /**
     * Unboxing means a null argument throws NullPointerException. true locks the meter panel and
     * hides the lin/log toggles.
     */
    private void applyAutoTime(Boolean autoTime) {
        meterPanel.setLocked(autoTime.booleanValue());
        graphSection.setLinLogEnabled(autoTime.booleanValue());
    }
}
