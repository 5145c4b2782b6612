/*
 * Panel rows for Ultranet outputs. Sources and source names come from the owner's routingConfig,
 * but the names are the fixed list from OutRoute.defaultP16Names. Selecting a row shows that
 * ultranetOuts route point and disables the controls.
 */
package lorviDex.routing;

import lorviDex.outroute.OutRoute;
import lorviDex.routing3.RoutingPage.RoutingPanel;
import lorviDex.tabs.Tab;

final class UltranetRows extends RoutingPanel {
    final UltranetPage owner;

    UltranetRows(UltranetPage owner, lorviDex.frame.ScreenHost context, Tab[] sections) {
        super(context, sections);
        this.owner = owner;
    }

    @Override
    public final lorviDex.signal.SignalSource[] getSources() {
        return owner.routingConfig.getSources(mixer, true);
    }

    @Override
    public final String[] getExtraNames() {
        return owner.routingConfig.getSourceNames();
    }

    @Override
    public final void selectItem(int position) {
        // position indexes ultranetOuts directly, while the names come from the fixed list.
        final lorviDex.patch.RoutePoint item = owner.routingConfig.ultranetOuts[position];
        routingView.setSignals(item);
        disable();
    }

    @Override
    public final String[] getNames() {
        return OutRoute.defaultP16Names();
    }
}
