package lorviDex.rackpages;

import lorviDex.frame.ScreenHost;
import lorviDex.navigation.PageHost;

/**
 * Base of the FX editor pages (a rack slot's effect): they show their section and title on the
 * window through display; the window sets the page code (25, or 26 for the preset-name variant).
 */
public abstract class FxPage extends lorviDex.screen.Screen {

    public ScreenHost display;

    protected FxPage(PageHost host) {
        super(host, 0);
        display = view;
    }
}
