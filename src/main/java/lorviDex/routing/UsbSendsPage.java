/*
 * Routing page 201 for USB sends. It sets its title before the shared routing setup runs and
 * supplies a UsbSendsRows panel with the common tabs.
 */
package lorviDex.routing;

import lorviDex.routing3.RoutingPage.RoutingPanel;
import lorviDex.screen.ScreenContext;

public final class UsbSendsPage extends RoutingPage {
    public UsbSendsPage(ScreenContext context) {
        super(context, 201);
    }

    @Override
    public final void onShow() {
        host.setTitle("USB Sends");
        super.onShow();
    }

    @Override
    protected final RoutingPanel createAdapter() {
        return new UsbSendsRows(this, host, createSections());
    }
}
