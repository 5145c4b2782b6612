/*
 * Panel rows for aux outputs. Names, sources and source names come from the owner page's
 * routingConfig, which RoutingPage.onShow sets before it creates this panel. Selecting a row shows
 * that aux out's route point and disables the controls.
 */
package lorviDex.routing;

import lorviDex.routing3.RoutingPage.RoutingPanel;
import lorviDex.tabs.Tab;

final class AuxOutsRows extends RoutingPanel {
    final AuxOutsPage owner;

    AuxOutsRows(AuxOutsPage owner, lorviDex.frame.ScreenHost context, Tab[] sections) {
        super(context, sections);
        this.owner = owner;
    }

    @Override
    public final String[] getNames() {
        return owner.routingConfig.getAuxNames();
    }

    @Override
    public final lorviDex.signal.SignalSource[] getSources() {
        // Passes true here, while UsbSendsRows passes false.
        return owner.routingConfig.getSources(mixer, true);
    }

    @Override
    public final String[] getExtraNames() {
        return owner.routingConfig.getSourceNames();
    }

    @Override
    public final void selectItem(int position) {
        // position indexes auxOuts directly.
        final lorviDex.patch.RoutePoint item = owner.routingConfig.auxOuts[position];
        routingView.setSignals(item);
        disable();
    }
}
