/*
 * Subclasses override buildLayout. createLayout and preferredSize both call it, building a fresh
 * node each time.
 */
package lorviDex.groups;

import lorviDex.node.LayoutNode;
import lorviDex.ui.UiContext;
import lorviDex.view.View;

/**
 * A group of controls laid out by the node buildLayout returns; style is the program theme.
 */
public class ControlGroup extends View {

	protected final UiContext uiContext;
	protected final lorviDex.style.Theme style = theme;

	public ControlGroup(UiContext context) {
		super(context);
		this.uiContext = context;
	}

	public lorviDex.nodes.LayoutNode buildLayout() {
		return null;
	}

	@Override
	public LayoutNode createLayout() {
		return buildLayout();
	}

	/** A size given to the group, else the size of its layout. */
	@Override
	public lorviDex.geom.Size preferredSize() {
		// A size given in either dimension skips building; otherwise a null layout, the default,
		// falls back to the unset preferred size.
		lorviDex.nodes.LayoutNode layout = preferredSize.width > 0 || preferredSize.height > 0 ? null : buildLayout();
		return layout == null ? preferredSize : layout.getPreferredSize();
	}
}
