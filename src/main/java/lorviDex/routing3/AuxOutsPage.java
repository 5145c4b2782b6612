package lorviDex.routing3;

import lorviDex.host.PageHost;

public final class AuxOutsPage extends RoutingPage {
   public AuxOutsPage(PageHost host) {
      super(host, 106);
   }

   @Override
   public final void onShow() {
      // The subtitle is set here and the title in super.onShow. super.onShow must run before load,
      // because the panel reads outRoute.
      this.screen.setSubtitle("Aux Outs");
      super.onShow();
      if (this.panel == null) {
         this.panel = new AuxOutsPanel(this, this.screen, OutputsPage.createTabs());
      }

      this.panel.load(processor);
      this.screen.show(this.panel);
   }

   @Override
   public final void onHide() {
      // The panel is kept after hide and reloaded on the next show.
      if (this.panel != null) {
         this.panel.release();
      }

   }
}
