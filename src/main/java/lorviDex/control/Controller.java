/*
 * Wraps a page's context for layout controls. It copies that context and exposes the page's window
 * both as the page library and as the navigator. It takes the console connection's subscriptions
 * as the meter feed, and wraps the pager, when one is given, in a ChannelList.
 */
package lorviDex.control;

import lorviDex.channels.ChannelList;
import lorviDex.connection.Subscriptions;
import lorviDex.frame.ScreenHost;
import lorviDex.layers.LayerPager;
import lorviDex.navigation.Navigator;
import lorviDex.processor.ProcessorContext;

/**
 * What the controls and panels of a custom layout work with: the context of the page that shows
 * the layout (its console, session and window), the layers of the page as a channel list, the
 * console's meter feed, and the window as the library of pages and the way to open them.
 */
public class Controller extends lorviDex.app.AppContext {

	/** The window: the pages channel views open. */
	public final ScreenHost library;
	public final Navigator commands;
	public final Meters meters = new Meters();
	private final ChannelList channelList;

	public Controller(lorviDex.app.AppContext page, LayerPager pager) {
		copyContext(page);
		library = page.window;
		commands = page.window;
		// processor is filled by copyContext above, so this must come after it; without a console
		// the feed stays null.
		meters.feed = processor == null ? null : processor.getConnection().getSubscriptions();
		channelList = pager == null ? null : new ChannelList(pager);
	}

	public ProcessorContext<?> getProcessorContext() {
		return processor;
	}

	/** The layers of the page (its value is the layer shown); null for a page without layers. */
	public ChannelList getChannelList() {
		return channelList;
	}

	/** The console's meter levels. */
	public static final class Meters {
		public Subscriptions feed;
	}
}
