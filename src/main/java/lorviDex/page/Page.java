/*
 * Page base that exposes the window under the name screen and holds the connected console in a
 * static shared by all such pages.
 */
package lorviDex.page;

import lorviDex.frame.ScreenHost;
import lorviDex.navigation.Navigator;
import lorviDex.processor.ProcessorContext;

/**
 * Base of the routing and setup pages; they reach the window as screen. processor is the
 * connected console, set when a session starts.
 */
public abstract class Page extends lorviDex.screen.Screen {

	/** The connected console (null without a session). */
	public static ProcessorContext<?> processor;

	public ScreenHost screen;

	protected Page(Navigator navigator, int code) {
		super(navigator, code);
		screen = view;
	}
}
