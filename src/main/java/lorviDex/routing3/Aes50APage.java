package lorviDex.routing3;

import lorviDex.host.PageHost;

public final class Aes50APage extends Aes50Page {
   public Aes50APage(PageHost host) {
      // 108 is this page's id, and it matches the "AES50-A" tab in OutputsPage.createTabs.
      super(host, 108);
   }

   @Override
   protected final String getLabel() {
      return "A";
   }

   @Override
   protected final void buildPanel(Aes50Panel panel) {
      panel.loadOutputs(processor, 0);
   }
}
