/*
 * A gate editor that binds its meter panel, its range, threshold and ratio dials and its
 * key-signal section. It takes the gate from the app context rather than the effect passed to
 * bind. The threshold dial is hidden when the gate has no threshold value.
 */
package lorviDex.routing5;

import lorviDex.context.AppContext;
import lorviDex.dynamics.GateEffect;
import lorviDex.editor.effects.GateEditor;
import lorviDex.editor.effects.MeterPanel;
import lorviDex.editor.effects.RangePanel;
import lorviDex.effect.Effect;
import lorviDex.node.Node;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;
import lorviDex.screen.ViewContext;
import lorviDex.sidechain.FilterSection;
import lorviDex.sidechain.KeySignalSection;

public final class SideChainPanel extends GateEditor {
    private final MeterPanel
            levelHeader;
    private final RangePanel
            detectorPanel;

    private final KeySignalSection ctrlPanel;

    public SideChainPanel(ViewContext env) {
        // The superclass receives a factory that builds a FilterSection with true for a given
        // ViewContext.
        super(env,
                env1 -> new FilterSection(env1, true));
        levelHeader = new MeterPanel(viewContext);
        detectorPanel = new RangePanel(viewContext);
        ctrlPanel = new KeySignalSection(viewContext);

        addChild(levelHeader);
        addChild(detectorPanel);
        addChild(ctrlPanel);
    }

    @Override
    public final Node[] getPanels() {
        // Panels are returned in meter, detector, key-signal order.
        return new Node[]{levelHeader, detectorPanel,
                ctrlPanel};
    }

    @Override
    public final void bind(Effect data, AppContext appContext, ProcessorContext<?> context) {

        // The data argument is not used. The gate is read from the app context, and a gate that is
        // not a GateEffect throws ClassCastException here.
        GateEffect sideChain = (GateEffect) appContext.gate;
        super.bind(sideChain, appContext, context);
        levelHeader.bind(sideChain);
        detectorPanel.rangeDial.bindValue(sideChain.range());
        Observable<Float> level = sideChain.threshold();
        // A null threshold hides the threshold dial instead of binding it.
        if (level != null)
            detectorPanel.thresholdDial.bindValue(level);
        else
            detectorPanel.thresholdDial.setVisible(false);

        detectorPanel.ratioDial.bindValue(sideChain.ratio());
        // The key-signal section gets the gate's keySignal together with the app context.
        ctrlPanel.setData(sideChain.keySignal, appContext);
    }
}
