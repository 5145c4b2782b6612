/*
 * Fills the shared routing panel with the main outputs. The names come from getOutputNames, the
 * sources are the full items from buildItems, and the extras are the pre/post names. Choosing
 * index i shows mainRoutes[i], binds the level meter to that route's bus and binds the route's
 * invert. Among the routing panels shown here, this is the only one that binds the meter.
 */
package lorviDex.routing3;

import lorviDex.outroute.MainOutRoute;
import lorviDex.screen.Screen;
import lorviDex.source.SourceItem;
import lorviDex.tabs.PageTab;

final class OutputsPanel extends RoutingPage.RoutingPanel {
   final OutputsPage owner;

   OutputsPanel(OutputsPage owner, Screen screen, PageTab[] tabs) {
      super(screen, tabs);
      this.owner = owner;
   }

   @Override
   protected final void selectItem(int index) {
      MainOutRoute route = this.owner.outRoute.mainRoutes[index];
      this.routingView.setSignals(route);
      this.levelMeter.bind(route.bus);
      this.bindInvert(route.invert);
   }

   @Override
   protected final SourceItem[] getSources() {
      return this.owner.outRoute.buildItems(this.mixer);
   }

   @Override
   protected final String[] getExtraNames() {
      return this.owner.outRoute.getPrePostNames();
   }

   @Override
   protected final String[] getNames() {
      return this.owner.outRoute.getOutputNames();
   }
}
