/*
 * View base that builds its single content in the constructor through createContent and returns it
 * as the layout node, so the content fills the section. bindSection forwards to the abstract bind.
 */
package lorviDex.section;

import lorviDex.component.Section;
import lorviDex.context.AppContext;
import lorviDex.node.LayoutNode;
import lorviDex.processor.ProcessorContext;
import lorviDex.screen.ViewContext;
import lorviDex.ui.Widget;
import lorviDex.view.View;

/**
 * A section that shows one content view, made by createContent, filling it; bindSection binds
 * it to a channel.
 */
public abstract class ContentSection extends View {

	protected final Section content;

	public ContentSection(ViewContext viewContext) {
		super(viewContext);
		// createContent runs before the subclass constructor body, so implementations cannot rely
		// on the subclass's own fields.
		content = createContent(viewContext);
		// Only content that is also a Widget is added as a child; any other Section is only
		// returned as the layout node.
		if (content instanceof Widget) {
			addChild((Widget) content);
		}
	}

	public abstract Section createContent(ViewContext viewContext);

	public abstract void bind(AppContext channel, ProcessorContext processor);

	public void bindSection(AppContext channel, ProcessorContext<?> processor) {
		bind(channel, processor);
	}

	@Override
	public LayoutNode createLayout() {
		return content;
	}
}
