/*
 * An interface separate from layout.Layout despite the name: an implementation is bound to a
 * channel and a processor context and reports configuration clicks to the listener set.
 */
package lorviDex.layouts;

import lorviDex.context.AppContext;
import lorviDex.processor.ProcessorContext;
import lorviDex.ui.ClickListener;

/**
 * A channel panel a device profile builds: placeable, bound to one channel of a console, and
 * telling a listener when its configuration button is clicked.
 */
public interface Layout extends lorviDex.node.LayoutNode {

	void bind(AppContext channel, ProcessorContext<?> processor);

	void setConfigListener(ClickListener listener);
}
