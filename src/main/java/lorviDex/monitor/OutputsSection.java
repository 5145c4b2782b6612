/*
 * Shows a card with four output tabs and fills them from a set of card outputs. update builds one
 * list of entry names from the first routing group. It then gives every tab that same list and
 * binds each tab to the source at the same index.
 */
package lorviDex.monitor;

import lorviDex.cards.TitledCard;
import lorviDex.context.ViewContext;
import lorviDex.observable.Observable;
import lorviDex.layout.Layout;
import lorviDex.outputs.CardOutputs;
import lorviDex.routing.RoutingEntry;
import lorviDex.routing.RoutingTable;
import lorviDex.sections.Section;
import lorviDex.tabs.Tab;
import lorviDex.tabs.TabGroup;

import java.util.ArrayList;
import java.util.List;

public final class OutputsSection extends Section {
   private final TabGroup outTabs = new TabGroup(this.context, new String[]{"Out 1-8", "Out 9-16", "Out 17-24", "Out 25-32"});
   private final TitledCard outputsCard;

   public OutputsSection(ViewContext viewContext) {
      super(viewContext);
      this.outputsCard = new TitledCard(viewContext, this.outTabs, "Card Outs");
      this.addChild(this.outputsCard);
      this.layoutParams.height = -1.0F;
   }

   public final void update(CardOutputs outputs) {
      this.setVisible(true);
      RoutingTable table = outputs.getRoutingTable();
      // Only group 0 supplies names, so every tab offers the same choices.
      List names = new ArrayList<>(table.getGroup(0).entries.size());

      for (RoutingEntry entry : table.getGroup(0).entries) {
         names.add(entry.name);
      }

      Observable<Integer>[] sources = outputs.sources;
      int index = 0;

      // Source i goes to tab i; more than four sources would run past the tab array and throw.
      for (Observable<Integer> source : sources) {
         Tab tab = this.outTabs.items[index];
         tab.clear();
         tab.setItems(names);
         tab.bind(source);
         ++index;
      }

   }

   @Override
   public final Layout createLayout() {
      return this.outputsCard;
   }
}
