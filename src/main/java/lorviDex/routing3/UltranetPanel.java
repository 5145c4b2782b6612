/*
 * Fills the shared routing panel with the Ultranet outputs. The names come from getP16Names, the
 * sources are the full items from buildItems, and the extras are the pre/post names. Choosing
 * index i shows p16Routes[i], hides the level meter and binds the slot's invert, which hides the
 * phase button and settings when the invert is null.
 */
package lorviDex.routing3;

import lorviDex.outroute.OutRouteSlot;
import lorviDex.screen.Screen;
import lorviDex.source.SourceItem;
import lorviDex.tabs.PageTab;

final class UltranetPanel extends RoutingPage.RoutingPanel {
   final UltranetPage owner;

   UltranetPanel(UltranetPage owner, Screen screen, PageTab[] tabs) {
      super(screen, tabs);
      this.owner = owner;
   }

   @Override
   protected final void selectItem(int index) {
      OutRouteSlot slot = this.owner.outRoute.p16Routes[index];
      this.routingView.setSignals(slot);
      this.levelMeter.setVisible(false);
      this.bindInvert(slot.invert);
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
      return this.owner.outRoute.getP16Names();
   }
}
