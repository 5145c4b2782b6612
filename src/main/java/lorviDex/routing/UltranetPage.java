/*
 * Routing page 110 for Ultranet. It sets its title before the shared routing setup runs and
 * supplies an UltranetRows panel with the common tabs.
 */
package lorviDex.routing;

import lorviDex.routing3.RoutingPage.RoutingPanel;
import lorviDex.screen.ScreenContext;

public final class UltranetPage extends RoutingPage {
    public UltranetPage(ScreenContext context) {
        super(context, 110);
    }

    @Override
    public final void onShow() {
        host.setTitle("Ultranet");
        super.onShow();
    }

    @Override
    protected final RoutingPanel createAdapter() {
        return new UltranetRows(this, host, createSections());
    }
}
