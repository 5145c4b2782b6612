/*
 * Shows an "XLR Outs" card holding four tabs. The tab group is public so other code can fill and
 * bind the tabs, and the card itself serves as this section's layout.
 */
package lorviDex.monitor;

import lorviDex.cards.TitledCard;
import lorviDex.context.ViewContext;
import lorviDex.layout.Layout;
import lorviDex.sections.Section;
import lorviDex.tabs.TabGroup;

public final class XlrOutputs extends Section {
   public final TabGroup xlrTabs = new TabGroup(this.context, new String[]{"XLR 1-4", "XLR 5-8", "XLR 9-12", "XLR 13-16"});
   private final TitledCard xlrOuts;

   public XlrOutputs(ViewContext viewContext) {
      super(viewContext);
      this.xlrOuts = new TitledCard(viewContext, this.xlrTabs, "XLR Outs");
      this.addChild(this.xlrOuts);
   }

   @Override
   public final Layout createLayout() {
      return this.xlrOuts;
   }
}
