/*
 * Ultranet output routing page, with id 110. It sets its subtitle, lets the base class fetch
 * outRoute, builds an UltranetPanel on the first show, loads it and displays it. onHide releases
 * the panel.
 */
package lorviDex.routing3;

import lorviDex.host.PageHost;

public final class UltranetPage extends RoutingPage {
   public UltranetPage(PageHost host) {
      super(host, 110);
   }

   @Override
   public final void onShow() {
      this.screen.setSubtitle("Ultranet");
      super.onShow();
      if (this.panel == null) {
         this.panel = new UltranetPanel(this, this.screen, OutputsPage.createTabs());
      }

      this.panel.load(processor);
      this.screen.show(this.panel);
   }

   @Override
   public final void onHide() {
      if (this.panel != null) {
         this.panel.release();
      }

   }
}
