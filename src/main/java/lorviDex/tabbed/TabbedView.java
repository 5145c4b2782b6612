/*
 * Extends the panel TabbedPanel and seals layoutContent so it always forwards the content area to
 * layout; subclasses override that, and by default it does nothing.
 */
package lorviDex.tabbed;

import lorviDex.frame.AppWindow;
import lorviDex.tabs.Tab;

/**
 * The tabbed container under the name the talkback and oscillator pages use; its content hook
 * is layout(x, y, width, height).
 */
public class TabbedView extends lorviDex.panel.TabbedPanel {

	public TabbedView(AppWindow window, Tab[] tabs) {
		super(window, tabs);
	}

	@Override
	public final void layoutContent(float left, float top, float width, float height) {
		layout(left, top, width, height);
	}

	/** Places the content in the area below the tabs. */
	public void layout(float x, float y, float width, float height) {
	}
}
