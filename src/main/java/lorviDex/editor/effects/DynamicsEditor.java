/*
 * Subclasses supply the panels and may override getGraph to add a side node. bind hands the effect
 * and processor to the curve and refreshes it, and detach unbinds the curve before the view itself
 * detaches.
 */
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

	/** The curve (a square, at most a fifth of the width), the panels by their controls, getGraph last. */
	@Override
	public void layout() {
		// The curve's side is the smaller of the height and a fifth of the width: 1000 by 150
		// gives 150, and 500 by 150 gives 100.
		float side = Math.min(height, width / 5f);
		curve.setBounds(x, y, side, side);
		Node extra = getGraph() == curve ? null : getGraph();
		// The right strip is a third of the width left after the curve, capped; with no side node
		// it takes nothing.
		float end = extra == null ? 0f : Math.min((width - side) / 3f, 2 * lorviDex.ui.Dimensions.cellWidth + 4 * Dimens.padding);
		if (extra != null) {
			extra.setBounds(x + width - end, y, end, height);
		}
		float units = 0f;
		for (Node n : getPanels()) {
			units += weight(n);
		}
		float left = x + side;
		for (Node n : getPanels()) {
			// Panels share the middle by weight, where the weight is the child count held between
			// 1 and 3. Panels of 3, 1 and 5 children weigh 3, 1 and 3, so 700 units split into
			// 300, 100 and 300, each inset by padding on the left.
			float w = (width - side - end) * weight(n) / units;
			n.setBounds(left + Dimens.padding, y, w - Dimens.padding, height);
			left += w;
		}
	}

	private static float weight(Node n) {
		return n instanceof View ? Math.max(1, Math.min(3, ((View) n).getChildren().size())) : 1;
	}
}
