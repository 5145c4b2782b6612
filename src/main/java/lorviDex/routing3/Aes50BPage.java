package lorviDex.routing3;

import lorviDex.host.PageHost;

public final class Aes50BPage extends Aes50Page {
   public Aes50BPage(PageHost host) {
      // 109 is this page's id, and it matches the "AES50-B" tab in OutputsPage.createTabs.
      super(host, 109);
   }

   @Override
   protected final String getLabel() {
      return "B";
   }

   @Override
   protected final void buildPanel(Aes50Panel panel) {
      panel.loadOutputs(processor, 6);
   }
}
