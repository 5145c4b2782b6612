/*
 * Section base whose layout always ends in drawMeters. That method positions content rather than
 * painting it: it prefers buildContent's node, falls back to createLayout, and stretches whichever
 * is non-null over the given edges.
 */
package lorviDex.sections;

import lorviDex.context.ViewContext;
import lorviDex.node.LayoutNode;
import lorviDex.view.View;

/**
 * A section of a page; it lays out in drawMeters with the area's left, top, right and bottom, by
 * default placing the node createLayout returns.
 */
public class Section extends View {

	/** The page (or window) the section belongs to, under the name its owners read it by. */
	public final lorviDex.screen.Screen ui = context;

	public Section(ViewContext context) {
		super(context);
	}

	/** The tools the section offers (none for most sections). */
	public lorviDex.toolitems.ToolItem[] tools = new lorviDex.toolitems.ToolItem[0];

	public Section(ViewContext context, lorviDex.toolitems.ToolItem[] tools) {
		// Chains to the one-argument constructor, so the field initialisers run before tools is
		// replaced.
		this(context);
		this.tools = tools;
	}

	@Override
	public void layout() {
		layoutChildren();
	}

	/** Places the children; by default the content in drawMeters. */
	public void layoutChildren() {
		drawMeters(x, y, x + width, y + height);
	}

	public void drawMeters(float left, float top, float right, float bottom) {
		// buildContent's node wins; createLayout is asked only when buildContent returns null.
		LayoutNode node = buildContent();
		if (node == null) {
			node = createLayout();
		}
		if (node != null) {
			// Edges become position and size: left 10 and right 110 give width 100. With no node
			// at all the area stays empty.
			node.setBounds(left, top, right - left, bottom - top);
		}
	}

	/** The content of a section that builds it under this name; placed before createLayout's. */
	public lorviDex.component.Component buildContent() {
		return null;
	}
}
