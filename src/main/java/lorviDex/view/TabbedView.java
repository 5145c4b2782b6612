/*
 * Adapts the tabbed panel's content hook from a position and size to four edges for the setup
 * pages.
 */
package lorviDex.view;

import lorviDex.screen.Screen;
import lorviDex.tabs.Tab;

/**
 * The tabbed container under the name the setup pages use; its content hook is
 * draw(left, top, right, bottom), given the four edges of the area below the tabs.
 */
public class TabbedView extends lorviDex.panel.TabbedPanel {

	public TabbedView(Screen screen, Tab[] tabs) {
		super(screen, tabs);
	}

	@Override
	public final void layoutContent(float left, float top, float width, float height) {
		// Turns size into far edges: left 10 with width 100 gives right 110.
		draw(left, top, left + width, top + height);
	}

	/** Places the content between the given edges. */
	public void draw(float left, float top, float right, float bottom) {
	}
}
