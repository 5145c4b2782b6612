/*
 * Routing page 105 for outputs. It sets its title before the shared routing setup runs and
 * supplies an OutputsRows panel with the common tabs.
 */
package lorviDex.routing;

import lorviDex.routing3.RoutingPage.RoutingPanel;
import lorviDex.screen.ScreenContext;

public final class OutputsPage extends RoutingPage {
    public OutputsPage(ScreenContext context) {
        super(context, 105);
    }

    @Override
    public final void onShow() {
        host.setTitle("Outputs");
        super.onShow();
    }

    @Override
    protected final RoutingPanel createAdapter() {
        return new OutputsRows(this, host, createSections());
    }
}
