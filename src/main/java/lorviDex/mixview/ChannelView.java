/*
 * A panel that keeps the channel and processor it is bound to, plus a page listener and a config
 * listener for subclasses. Its layout is a vertical stack of the widgets returned by getSections,
 * spaced by Dimens.gap.
 */
package lorviDex.mixview;

import lorviDex.context.AppContext;
import lorviDex.layout.StackLayout;
import lorviDex.node.LayoutNode;
import lorviDex.pageviews.PageView;
import lorviDex.processor.ProcessorContext;
import lorviDex.screen.Screen;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.ui.PageListener;
import lorviDex.ui.Widget;
import lorviDex.widget.Panel;

/**
 * A page view bound to one channel, made of sections stacked top to bottom (getSections).
 */
public class ChannelView extends Panel implements PageView {

	protected AppContext channel;
	protected ProcessorContext<?> processor;
	protected PageListener listener;
	protected ClickListener configListener;

	public ChannelView(Screen host) {
		super(host);
	}

	@Override
	public void bind(AppContext channel, ProcessorContext<?> processor) {
		this.channel = channel;
		this.processor = processor;
	}

	/** The sections, top to bottom. */
	public Widget[] getSections() {
		// With no sections by default, createLayout gives an empty column unless a subclass
		// overrides this.
		return new Widget[0];
	}

	@Override
	public LayoutNode createLayout() {
		StackLayout column = new StackLayout(0, Dimens.gap);
		// Sections go in getSections order, so the first one ends up at the top.
		for (Widget s : getSections()) {
			column.add(s);
		}
		return column.build();
	}

	@Override
	public void setListener(PageListener listener) {
		this.listener = listener;
	}

	@Override
	public void setConfigListener(ClickListener listener) {
		this.configListener = listener;
	}
}
