/*
 * Shows card output and XLR output routing on one panel, which is built on the first show and
 * reused after that. Each show reads the RoutingModel. If the model has card outputs, each of them
 * gets a selector that alternates between two label lists and is bound to that output; if it has
 * none, the card view is hidden. The XLR section is then updated from the same model. onHide
 * releases the panel.
 */
package lorviDex.routing3;

import lorviDex.host.PageHost;
import lorviDex.layout.WeightedLayout;
import lorviDex.panel.TabbedPanel;
import lorviDex.routing.RoutingModel;
import lorviDex.monitor.OutputsSection;
import lorviDex.monitor.XlrOutputs;
import lorviDex.screen.Screen;
import lorviDex.selector.Selector;
import lorviDex.source.SourceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * This page uses its own panel, cardXlrPanel, and its onShow does not call super.onShow, so
 * outRoute is never set by this page.
 */
public final class CardXlrPage extends RoutingPage {
   private CardXlrPanel cardXlrPanel;

   public CardXlrPage(PageHost host) {
      super(host, 107);
   }

   @Override
   public final void onShow() {
      this.screen.setTitle("Routing");
      this.screen.setSubtitle("Card / XLR");
      if (this.cardXlrPanel == null) {
         this.cardXlrPanel = new CardXlrPanel(this.screen);
      }

      CardXlrPanel current = this.cardXlrPanel;
      RoutingModel model = processor.models.get(RoutingModel.class);
      XlrOutputs cardView = current.cardView;
      // A null cardOutputs array hides only the card section, and the XLR section below is still
      // updated.
      if (model.cardOutputs == null) {
         cardView.setVisible(false);
      } else {
         cardView.setVisible(true);
         int count = model.cardOutputs.length;
         List<SourceItem> firstSources = model.getCardSources(false);
         List<SourceItem> secondSources = model.getCardSources(true);
         List firstLabels = new ArrayList<>(firstSources.size());
         List secondLabels = new ArrayList<>(secondSources.size());

         // The loop counts over firstSources and reads secondSources at the same index, so the
         // second list must be at least as long as the first.
         for(int i = 0; i < firstSources.size(); ++i) {
            firstLabels.add(firstSources.get(i).label);
            secondLabels.add(secondSources.get(i).label);
         }

         // even outputs list the first sources, odd outputs the second
         for(int index = 0; index < count; ++index) {
            // cardView must have at least count selectors. For example, output 0 lists the
            // getCardSources(false) labels, output 1 the getCardSources(true) labels, output 2 the
            // first list again, and so on.
            Selector selector = cardView.xlrTabs.selectors[index];
            if (index % 2 == 0) {
               selector.setOptions(firstLabels);
            } else {
               selector.setOptions(secondLabels);
            }

            selector.bind(model.cardOutputs[index]);
         }
      }

      current.xlrView.update(model);
      this.screen.show(this.cardXlrPanel);
   }

   @Override
   public final void onHide() {
      if (this.cardXlrPanel != null) {
         this.cardXlrPanel.release();
      }

   }

   static final class CardXlrPanel extends TabbedPanel {
      final XlrOutputs cardView = new XlrOutputs(this.ui);
      final OutputsSection xlrView = new OutputsSection(this.ui);

      CardXlrPanel(Screen screen) {
         super(screen, OutputsPage.createTabs());
         this.add(this.cardView);
         this.add(this.xlrView);
      }

      @Override
      public final void layoutContent(float left, float top, float width, float height) {
         // Both views get the same weight of 1.0, so the card view and the XLR view share the area
         // equally.
         WeightedLayout weighted = new WeightedLayout(1);
         weighted.add(this.cardView, 1.0F);
         weighted.add(this.xlrView, 1.0F);
         weighted.build();
         weighted.setBounds(left, top, width, height);
      }
   }
}
