/*
 * Channel panel that stacks its subclass's sections in a vertical layout and keeps a label naming
 * the bound channel.
 */
package lorviDex.panel;

import lorviDex.component.Section;
import lorviDex.context.AppContext;
import lorviDex.label.Label;
import lorviDex.layout.VerticalLayout;
import lorviDex.node.LayoutNode;
import lorviDex.processor.ProcessorContext;
import lorviDex.screen.ViewContext;
import lorviDex.ui.Dimensions;
import lorviDex.view.View;

/**
 * A channel panel made of sections stacked top to bottom (getSections); every one has the
 * common section, which names the bound channel.
 */
public abstract class SectionPanel extends View implements lorviDex.layouts.Layout {

	protected final ViewContext viewContext;
	protected final Label commonSection;
	protected ProcessorContext<?> processorContext;

	public SectionPanel(ViewContext viewContext) {
		super(viewContext);
		this.viewContext = viewContext;
		commonSection = new Label(viewContext, "", 1, 1);
		addChild(commonSection);
	}

	public abstract Section[] getSections();

	@Override
	public void bind(AppContext channel, ProcessorContext<?> processor) {
		processorContext = processor;
		// When a configured name exists, the label is bound to that observable; otherwise the
		// plain label text is set once.
		if (channel.config.name != null) {
			commonSection.bind(channel.config.name);
		} else {
			commonSection.setText(channel.label);
		}
	}

	@Override
	public LayoutNode createLayout() {
		VerticalLayout column = new VerticalLayout(0, Dimensions.gap);
		// getSections is called on every layout, and the common label is not among the stacked
		// sections unless a subclass returns it.
		for (Section s : getSections()) {
			column.add(s);
		}
		return column.build();
	}
}
