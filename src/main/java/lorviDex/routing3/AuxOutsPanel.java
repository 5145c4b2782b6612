/*
 * Fills the shared routing panel with the aux outputs of the owner's outRoute, which
 * RoutingPage.onShow sets before load runs. The names come from getAuxNames, the sources are the
 * insert items and the extras are the pre/post names. Choosing index i shows auxRoutes[i], hides
 * the level meter and binds that slot's invert.
 */
package lorviDex.routing3;

import lorviDex.outroute.OutRouteSlot;
import lorviDex.screen.Screen;
import lorviDex.source.SourceItem;
import lorviDex.tabs.PageTab;

final class AuxOutsPanel extends RoutingPage.RoutingPanel {
   final AuxOutsPage owner;

   AuxOutsPanel(AuxOutsPage owner, Screen screen, PageTab[] tabs) {
      super(screen, tabs);
      this.owner = owner;
   }

   @Override
   protected final void selectItem(int index) {
      OutRouteSlot slot = this.owner.outRoute.auxRoutes[index];
      this.routingView.setSignals(slot);
      this.levelMeter.setVisible(false);
      this.bindInvert(slot.invert);
   }

   @Override
   protected final SourceItem[] getSources() {
      return this.owner.outRoute.buildInsertItems(this.mixer);
   }

   @Override
   protected final String[] getExtraNames() {
      return this.owner.outRoute.getPrePostNames();
   }

   @Override
   protected final String[] getNames() {
      return this.owner.outRoute.getAuxNames();
   }
}
