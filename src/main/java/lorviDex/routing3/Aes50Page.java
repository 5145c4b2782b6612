/*
 * Shows the AES50 output routing screen, with subclasses giving the subtitle label and choosing
 * which six output groups to bind. onShow sets the titles, builds the panel on the first show and
 * reuses it after that, lets the subclass fill it, and then displays it. onHide releases the
 * panel's bindings but keeps the panel. Every selector on the panel lists the same labels, taken
 * from the routing model's first output source group, and each one is bound to the selection of
 * one RouteOptions group.
 */
package lorviDex.routing3;

import lorviDex.host.PageHost;
import lorviDex.outroute.RouteOptions;
import lorviDex.page.Page;
import lorviDex.panel.TabbedPanel;
import lorviDex.processor.ProcessorContext;
import lorviDex.routing.RoutingModel;
import lorviDex.screen.Screen;
import lorviDex.selector.Selector;
import lorviDex.selector.SelectorGroup;
import lorviDex.source.SourceItem;
import lorviDex.source.SourceList;
import lorviDex.tabs.PageTab;

import java.util.ArrayList;
import java.util.List;

public abstract class Aes50Page extends Page {
   private Aes50Panel panel;

   public Aes50Page(PageHost host, int id) {
      super(host, id);
   }

   @Override
   public final void onShow() {
      this.screen.setTitle("Routing");
      this.screen.setSubtitle("AES50-" + this.getLabel());
      // The tabs are the shared output routing tabs, so this page sits in the same tab strip as
      // the other output pages.
      if (this.panel == null) {
         this.panel = new Aes50Panel(this.screen, OutputsPage.createTabs());
      }

      // This runs on every show, not only when the panel is created, so the selectors are bound
      // again to the current processor's model.
      this.buildPanel(this.panel);
      this.screen.show(this.panel);
   }

   @Override
   public final void onHide() {
      if (this.panel != null) {
         this.panel.release();
      }

   }

   protected abstract String getLabel();

   protected abstract void buildPanel(Aes50Panel panel);

   protected static final class Aes50Panel extends TabbedPanel {
      private final SelectorGroup groupSelectors;

      Aes50Panel(Screen screen, PageTab[] tabs) {
         super(screen, tabs);
         this.groupSelectors = new SelectorGroup(this.ui, new String[]{"Out 1-8", "Out 9-16", "Out 17-24", "Out 25-32", "Out 33-40", "Out 41-48"});
         this.add(this.groupSelectors);
      }

      /**
       * Every selector gets the item labels of group 0 as its options, and offset picks the first
       * group to bind. With offset 6, selector i binds group i + 6, which covers groups 6 to 11.
       * The source list must have at least offset + 6 groups, and each of them must be a
       * RouteOptions for the cast to succeed.
       */
      public final void loadOutputs(ProcessorContext<?> context, int offset) {
         SourceList<?> sources = context.models.get(RoutingModel.class).outputSources();
         final List labels = new ArrayList<>(sources.getGroup(0).items.size());
         for(SourceItem item : sources.getGroup(0).items) {
            labels.add(item.label);
         }

         // six output groups starting at the given offset
         for(int i = 0; i < 6; ++i) {
            RouteOptions options = (RouteOptions)sources.getGroup(i + offset);
            Selector selector = this.groupSelectors.selectors[i];
            // The selector is cleared before it gets new options and a binding, so state from an
            // earlier show is not carried over.
            selector.clear();
            selector.setOptions(labels);
            selector.bind(options.selection);
         }

      }

      @Override
      public final void layoutContent(float left, float top, float width, float height) {
         this.groupSelectors.setBounds(left, top, width, height);
      }
   }
}
