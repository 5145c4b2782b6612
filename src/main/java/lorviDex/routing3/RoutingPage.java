/*
 * Base page and panel for output routing. The page fetches the OutRouteBase model on its first
 * show and keeps it. load fills the three selectors of the routing view with destination names,
 * source items and extra names, then sets levelSource to 0. The panel listens to levelSource, so
 * each change releases the routing view, the meter and the phase button, then calls selectItem
 * with the new index. Subclasses provide the lists and map an index to a route.
 */
package lorviDex.routing3;

import lorviDex.controls.ChannelStrip;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.group.TitledGroup;
import lorviDex.host.PageHost;
import lorviDex.items.SourceItemView;
import lorviDex.layout.DockLayout;
import lorviDex.layout.LinearLayout;
import lorviDex.layout.PaddedLayout;
import lorviDex.layout.RowLayout;
import lorviDex.meter.LevelMeter;
import lorviDex.metrics.Metrics;
import lorviDex.outroute.OutRouteBase;
import lorviDex.page.Page;
import lorviDex.panel.TabbedPanel;
import lorviDex.processor.ProcessorContext;
import lorviDex.monitor.SignalSection;
import lorviDex.screen.Screen;
import lorviDex.selector.Selector;
import lorviDex.source.SourceItem;
import lorviDex.tabs.Tab;

/**
 * Base for the output routing pages. Subclasses set the subtitle, call this onShow to get
 * outRoute, and then load their panel.
 */
public abstract class RoutingPage extends Page {
   protected RoutingPanel panel;
   protected OutRouteBase outRoute;

   public RoutingPage(PageHost host, int id) {
      super(host, id);
   }

   @Override
   public void onShow() {
      this.screen.setTitle("Routing");
      // The model is fetched only once, and later shows use the same instance.
      if (this.outRoute == null) {
         this.outRoute = processor.models.get(OutRouteBase.class);
      }

   }

   public abstract static class RoutingPanel extends TabbedPanel implements ChangeListener {
      protected ProcessorContext<?> mixer;
      protected final SignalSection routingView;
      protected final TitledGroup settingsGroup;
      protected final LevelMeter levelMeter;
      protected final ChannelStrip phaseButton;
      private boolean locked;

      /**
       * The value is the newly chosen index. The old bindings are released before selectItem binds
       * the controls to the new route.
       */
      @Override
      public void dataChanged(Object value, Object source) {
         Integer index = (Integer)value;
         this.routingView.release();
         this.levelMeter.release();
         this.phaseButton.release();
         this.selectItem(index);
      }

      public RoutingPanel(Screen screen, Tab[] tabs) {
         super(screen, tabs);
         this.locked = false;
         this.routingView = new SignalSection(this.ui);
         this.settingsGroup = new TitledGroup(this.ui, "Settings");
         this.levelMeter = new LevelMeter(this.ui);
         this.phaseButton = new ChannelStrip(this.ui, "Ø");
         // The panel is registered here, so every levelSource change, including the setValue in
         // load, goes through dataChanged to selectItem.
         this.routingView.levelSource.addListener(this);
         this.add(this.routingView);
         this.add(this.settingsGroup);
         this.add(this.levelMeter);
         this.add(this.phaseButton);
      }

      public final void load(ProcessorContext<?> context) {
         // mixer has to be set before getSources, because subclasses pass it to buildItems.
         this.mixer = context;
         String[] names = this.getNames();
         SourceItem[] sources = this.getSources();
         String[] extraNames = this.getExtraNames();
         SignalSection view = this.routingView;
         view.tabs.selectors[0].setOptions(names);
         Selector sourceSelector = view.tabs.selectors[1];
         sourceSelector.clear();
         for(SourceItem item : sources) {
            SourceItemView itemView = new SourceItemView(view.ui);
            itemView.setItem(item, -1, null);
            sourceSelector.addItem(itemView);
         }

         // If getExtraNames returns null, selector 2 keeps whatever options it already had.
         if (extraNames != null) {
            view.tabs.selectors[2].setOptions(extraNames);
         }

         // This selects the first destination, which reaches selectItem(0) through dataChanged.
         view.levelSource.setValue(0, view);
      }

      protected abstract String[] getNames();

      protected abstract SourceItem[] getSources();

      protected abstract String[] getExtraNames();

      protected abstract void selectItem(int index);

      /**
       * A null invert hides both the phase button and the settings group; otherwise the button is
       * bound and both are shown.
       */
      protected final void bindInvert(Observable<Boolean> invert) {
         if (invert == null) {
            this.phaseButton.setVisible(false);
            this.settingsGroup.setVisible(false);
         } else {
            this.phaseButton.bind(invert);
            this.phaseButton.setVisible(true);
            this.settingsGroup.setVisible(true);
         }

      }

      /**
       * Nothing shown here resets locked, so after this call layoutContent always leaves out the
       * meter and settings column.
       */
      protected final void disable() {
         this.locked = true;
         this.settingsGroup.setVisible(false);
         this.levelMeter.setVisible(false);
         this.phaseButton.setVisible(false);
      }

      protected final void disableExtras() {
         this.routingView.tabs.selectors[2].setVisible(false);
      }

      @Override
      public final void layoutContent(float left, float top, float width, float height) {
         float spacing = Metrics.spacing;
         DockLayout dock = new DockLayout(2.0F * spacing);
         PaddedLayout padded = new PaddedLayout(dock);
         padded.setPadding(2.0F * spacing);
         dock.center = this.routingView;
         // When the panel is not locked, the meter and a row holding the settings group and the
         // phase button are docked at the end. When it is locked, the routing view fills the
         // padded area alone.
         if (!this.locked) {
            LinearLayout outer = new RowLayout(0, spacing);
            outer.add(this.levelMeter);
            LinearLayout inner = new RowLayout(0, spacing);
            inner.add(this.settingsGroup);
            inner.add(this.phaseButton);
            inner.build();
            outer.add(inner);
            dock.addEnd(outer.build());
         }

         dock.build();
         padded.build();
         padded.setBounds(left, top, width, height);
      }
   }
}
