package lorviDex.panel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import lorviDex.app.AppSettings;
import lorviDex.app.Services;
import lorviDex.frame.ScreenHost;
import lorviDex.property.PropertyMap;
import lorviDex.screen.Screen;
import lorviDex.tabs.Tab;

public class TabbedPanelTest {

	@Test
	public void theMarkedTabFollowsTheCodeOfTheShownPage() {
		ScreenHost window = new ScreenHost(new Services(null, null), new AppSettings(new PropertyMap()));
		Screen general = new Screen(window, 125) {
		};
		Screen headamps = new Screen(window, 126) {
		};
		Screen other = new Screen(window, 300) {
		};
		TabbedPanel panel = new TabbedPanel(general, new Tab[] {new Tab(125, "GENERAL"), new Tab(126, "HEADAMPS")});

		window.show(general);
		assertEquals(0, panel.getMarkedTab());
		window.show(headamps);
		assertEquals(1, panel.getMarkedTab());
		window.show(other);
		assertEquals(-1, panel.getMarkedTab());
	}
}
