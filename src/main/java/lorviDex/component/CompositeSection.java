/*
 * A view whose layout node comes from buildLayout: createLayout only delegates to it, so a
 * subclass supplies its child layout by overriding buildLayout.
 */
package lorviDex.component;

import lorviDex.node.LayoutNode;
import lorviDex.node.Node;
import lorviDex.screen.ViewContext;
import lorviDex.view.View;

/**
 * A section made of child views, laid out by the node buildLayout returns.
 */
public class CompositeSection extends View {

	protected final ViewContext viewContext;

	public CompositeSection(ViewContext viewContext) {
		super(viewContext);
		this.viewContext = viewContext;
	}

	/**
	 * The base returns null, so a subclass that does not override this yields no layout node.
	 */
	public Node buildLayout() {
		return null;
	}

	@Override
	public LayoutNode createLayout() {
		return buildLayout();
	}
}
