/*
 * Routing page 106 for aux outputs. It sets its title before the shared routing setup runs and
 * supplies an AuxOutsRows panel with the common tabs.
 */
package lorviDex.routing;

import lorviDex.routing3.RoutingPage.RoutingPanel;
import lorviDex.screen.ScreenContext;

public final class AuxOutsPage extends RoutingPage {
    public AuxOutsPage(ScreenContext context) {
        super(context, 106);
    }

    @Override
    public final void onShow() {
        host.setTitle("Aux Outs");
        super.onShow();
    }

    @Override
    protected final RoutingPanel createAdapter() {
        return new AuxOutsRows(this, host, createSections());
    }
}
