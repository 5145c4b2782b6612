/*
 * Abstract view whose subclasses learn through onBind which console state, channel and console
 * they now show.
 */
package lorviDex.panel;

import lorviDex.app.AppContext;
import lorviDex.channel.Channel;
import lorviDex.processor.ProcessorContext;
import lorviDex.state.ConsoleState;

/**
 * A panel of controls for one processor; onBind hears the channel and console it is shown for.
 */
public abstract class PanelView extends lorviDex.view.View {

	protected PanelView(AppContext context) {
		super(context);
	}

	public abstract void onBind(ConsoleState state, Channel channel, ProcessorContext<?> console);
}
