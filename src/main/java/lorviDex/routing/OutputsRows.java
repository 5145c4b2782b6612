/*
 * Panel rows for outputs. Names and sources come from the owner's routingConfig, and there are no
 * extra names because getExtraNames returns null. Selecting a row loads that output's route point
 * into routingView.
 */
package lorviDex.routing;

import lorviDex.routing3.RoutingPage.RoutingPanel;
import lorviDex.tabs.Tab;

final class OutputsRows extends RoutingPanel {
    final OutputsPage owner;

    OutputsRows(OutputsPage owner, lorviDex.frame.ScreenHost context, Tab[] sections) {
        super(context, sections);
        this.owner = owner;
    }

    @Override
    public final String[] getNames() {
        return owner.routingConfig.getOutputNames();
    }

    @Override
    public final lorviDex.signal.SignalSource[] getSources() {
        return owner.routingConfig.getOutputSources(mixer);
    }

    @Override
    public final void selectItem(int position) {
        final lorviDex.patch.RoutePoint item = owner.routingConfig.outputs[position];
        routingView.setSignals(item);
        disable();
        // Among these row panels, only outputs also call disableExtras after disable.
        disableExtras();
    }

    @Override
    public final String[] getExtraNames() {
        return null;
    }
}
