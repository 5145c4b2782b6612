package lorviDex.editor.effects;

import java.util.function.Function;

import lorviDex.context.AppContext;
import lorviDex.effect.Effect;
import lorviDex.node.Node;
import lorviDex.processing.ProcessingSection;
import lorviDex.processor.ProcessorContext;
import lorviDex.screen.ViewContext;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * The editor of a channel's dynamics processor: its curve (made by the factory given, square, on
 * the left) and its panels in a row beside it; getGraph, when it is not the curve, closes the row.
 */
public abstract class DynamicsEditor extends View {

    protected final ViewContext viewContext;
    private final ProcessingSection curve;

    protected DynamicsEditor(ViewContext env, Function<ViewContext, ProcessingSection> curveFactory) {
        super(env);
        viewContext = env;
        curve = curveFactory.apply(env);
        addChild(curve);
    }

    public void bind(Effect data, AppContext appContext, ProcessorContext<?> context) {
        curve.bind(data, context);
        curve.refresh();
    }

    public Node getGraph() {
        return curve;
    }

    public abstract Node[] getPanels();

    @Override
    public void detach() {
        curve.unbind();
        super.detach();
    }

    @Override
    public void layout() {
        float pad = Dimens.padding;
        float side = Math.min(height, width / 3f);
        curve.setBounds(x, y, side, height);
        Node[] panels = getPanels();
        Node extra = getGraph() == curve ? null : getGraph();
        int n = panels.length + (extra == null ? 0 : 1);
        float w = (width - side) / Math.max(1, n);
        for (int i = 0; i < n; i++) {
            Node p = i < panels.length ? panels[i] : extra;
            p.setBounds(x + side + i * w + pad, y, w - pad, height);
        }
    }
}
