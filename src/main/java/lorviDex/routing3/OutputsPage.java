/*
 * Main output routing page, with id 105. It also owns the tab list that all the output routing
 * pages share. onShow lets the base class fetch outRoute, builds an OutputsPanel on the first
 * show, loads it from the processor and displays it. onHide releases the panel.
 */
package lorviDex.routing3;

import lorviDex.host.PageHost;
import lorviDex.tabs.PageTab;

public final class OutputsPage extends RoutingPage {
   public OutputsPage(PageHost host) {
      super(host, 105);
   }

   /**
    * The tab ids 105 to 110 match the ids that the six output pages pass to their constructors,
    * and each call returns a new array.
    */
   public static PageTab[] createTabs() {
      return new PageTab[]{new PageTab(105, "Outputs"), new PageTab(106, "Aux Out"), new PageTab(107, "Card/XLR Out"), new PageTab(108, "AES50-A"), new PageTab(109, "AES50-B"), new PageTab(110, "Ultranet Out")};
   }

   @Override
   public final void onShow() {
      // super.onShow must run first so that outRoute is set before load.
      super.onShow();
      if (this.panel == null) {
         this.panel = new OutputsPanel(this, this.screen, createTabs());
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
