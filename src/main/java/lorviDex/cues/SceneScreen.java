/*
 * Base for the channel safes screens. show sets the title, creates the content the first time and
 * reuses it on later calls, and onDestroy disposes it and clears the field so the next show builds
 * a new one. The menu gets one Reset item, id 17, that calls the content's refresh. Each content
 * is a tabbed panel with tabs for screen ids 115 and 114.
 */
package lorviDex.cues;

import lorviDex.menu.Menu;
import lorviDex.navigation.ScreenHost;
import lorviDex.screens.Screen;
import lorviDex.tabbed.TabbedPanel;
import lorviDex.tabs.ScreenTab;
import lorviDex.ui.UiContext;

public abstract class SceneScreen extends Screen {

	private SceneContent content;

	SceneScreen(ScreenHost context, int screenId) {
		super(context, screenId);
	}

	@Override
	public void show() {
		ui.setTitle("Show");

		if (content == null) {
			content = createContent();
		}

		ui.setContent(content);
	}

	protected abstract SceneContent createContent();

	@Override
	public final void buildMenu(Menu menu) {
		menu.addItem(17, "Reset", 5, 0);
	}

	@Override
	public final boolean onMenuItem(int id) {
		if (id == 17) {
			content.refresh();
		}

		return false;
	}

	@Override
	public final void onDestroy() {
		if (content != null) {
			content.dispose();
			content = null;
		}
	}

	public static abstract class SceneContent extends TabbedPanel {

		private static final ScreenTab[] paramDescriptors = new ScreenTab[] { new ScreenTab(115, "Params"),
				new ScreenTab(114, "Channel") };

		public SceneContent(UiContext context) {
			super(context, paramDescriptors);
		}

		public abstract void refresh();
	}
}
