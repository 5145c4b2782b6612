/*
 * Abstract view that keeps its GUI and its child list, and leaves bind to subclasses for attaching
 * a channel and console.
 */
package lorviDex.panel;

import java.util.List;

import lorviDex.context.AppContext;
import lorviDex.gui.Gui;
import lorviDex.processor.ProcessorContext;
import lorviDex.ui.Widget;
import lorviDex.view.View;

/**
 * A panel showing one processing block of a channel; bind points it at a channel.
 */
public abstract class ProcessorPanel extends View {

	protected final Gui gui;
	protected final List<Widget> children = childList();

	public ProcessorPanel(Gui gui) {
		super(gui);
		this.gui = gui;
	}

	public abstract void bind(AppContext channel, ProcessorContext<?> processor);
}
