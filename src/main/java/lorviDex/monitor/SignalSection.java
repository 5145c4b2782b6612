/*
 * Shows three tabs. The first is bound at construction to a local integer observable that starts
 * at 0. The other two are bound by setSignals to the sources and taps of a signal routing.
 */
package lorviDex.monitor;

import lorviDex.context.ViewContext;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.layout.Layout;
import lorviDex.routing.SignalRouting;
import lorviDex.sections.Section;
import lorviDex.tabs.TabGroup;

public final class SignalSection extends Section {
   public final Observable<Integer> levelSource;
   public final TabGroup tabs;

   public SignalSection(ViewContext viewContext) {
      super(viewContext);
      this.levelSource = Observables.of(Integer.valueOf(0));
      this.tabs = new TabGroup(this.context, new String[]{"Outputs", "Signal Source", "Signal Tap"});
      this.addChild(this.tabs);
      this.tabs.items[0].bind(this.levelSource);
   }

   /**
    * Runs the parent's unbinding and also detaches tabs 1 and 2; tab 0 stays bound to its local
    * observable.
    */
   @Override
   public final void unbind() {
      super.unbind();
      this.tabs.items[1].unbind();
      this.tabs.items[2].unbind();
   }

   /**
    * Detaches only the two routing tabs and does not call the parent's release.
    */
   @Override
   public final void release() {
      this.tabs.items[1].unbind();
      this.tabs.items[2].unbind();
   }

   public final void setSignals(SignalRouting routing) {
      this.tabs.items[1].bind(routing.getSources());
      this.tabs.items[2].bind(routing.getTaps());
   }

   @Override
   public final Layout createLayout() {
      return this.tabs;
   }
}
