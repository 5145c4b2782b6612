/*
 * Extends the panel TabbedPanel and seals layoutContent so it always forwards the content area to
 * draw; subclasses override draw, which does nothing by default.
 */
package lorviDex.tabbed;

import lorviDex.tabs.Tab;
import lorviDex.ui.UiContext;

/**
 * The tabbed container under the name the show safes screens use; its content hook is
 * draw(x, y, width, height).
 */
public class TabbedPanel extends lorviDex.panel.TabbedPanel {

	public TabbedPanel(UiContext context, Tab[] tabs) {
		super(context, tabs);
	}

	@Override
	public final void layoutContent(float left, float top, float width, float height) {
		draw(left, top, width, height);
	}

	/** Places the content in the area below the tabs. */
	public void draw(float x, float y, float width, float height) {
	}
}
