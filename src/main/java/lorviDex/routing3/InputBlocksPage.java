/*
 * Shows input block routing. Four selectors pick the source for the input groups and a fifth picks
 * the aux-in source; on a RecorderRoutingModel, two buttons also drive the recorder mode. onShow
 * builds the panel on the first show and stores the RoutingModel on it. It takes options from
 * input selectors 1 and 5, registers one listener on inputGroups and one on auxInputs, and then
 * passes each of them the current value. When either observable changes, its listener binds the
 * selectors again to the new level observables. onHide calls release, which removes both
 * listeners.
 */
package lorviDex.routing3;

import lorviDex.binding.IntToggle;
import lorviDex.controls.ChannelStrip;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.host.PageHost;
import lorviDex.inroute.InRouteGroup;
import lorviDex.inroute.InRouteSelector;
import lorviDex.layout.DockLayout;
import lorviDex.layout.GridLayout;
import lorviDex.layout.LinearLayout;
import lorviDex.metrics.Metrics;
import lorviDex.page.Page;
import lorviDex.pane.BasicPanel;
import lorviDex.routing.RecorderRoutingModel;
import lorviDex.routing.RoutingModel;
import lorviDex.screen.Screen;
import lorviDex.selector.Selector;
import lorviDex.selector.SelectorGroup;

public final class InputBlocksPage extends Page {
   private InputBlocksPanel panel;

   public InputBlocksPage(PageHost host) {
      super(host, 116);
   }

   @Override
   public final void onShow() {
      this.screen.setTitle("Routing");
      this.screen.setSubtitle("Input Blocks");
      if (this.panel == null) {
         this.panel = new InputBlocksPanel(this.screen);
      }

      InputBlocksPanel current = this.panel;
      // The model is kept on the panel so that release can later remove the listeners from the
      // same model.
      current.routing = current.app.processor.models.get(RoutingModel.class);
      if (current.routing instanceof RecorderRoutingModel) {
         RecorderRoutingModel recorder = (RecorderRoutingModel)current.routing;
         // Both buttons bind to the one recorderMode observable with the two IntToggle values
         // swapped, so they act on one shared mode. Models without a recorder hide both buttons,
         // and layout then leaves them out.
         current.recordButton.bind(new IntToggle(recorder.recorderMode, 0, 1));
         current.playButton.bind(new IntToggle(recorder.recorderMode, 1, 0));
      } else {
         current.recordButton.setVisible(false);
         current.playButton.setVisible(false);
      }

      // The result of get(1) is cast to InRouteSelector, and its options fill the four input group
      // selectors; index 4 is handled separately below.
      InRouteGroup[] groupOptions = ((InRouteSelector)current.routing.inputSelectors.get(1)).createOptions();

      for(int i = 0; i < 4; ++i) {
         Selector selector = current.groupSelectors.selectors[i];
         selector.clear();
         selector.setOptions(groupOptions);
      }

      // The aux options from input selector 5 are given to the Aux Ins selector as strings made
      // with toString, not as the group objects.
      InRouteGroup[] auxOptions = ((InRouteSelector)current.routing.inputSelectors.get(5)).createOptions();
      String[] auxNames = new String[auxOptions.length];

      for(int i = 0; i < auxNames.length; ++i) {
         auxNames[i] = auxOptions[i].toString();
      }

      current.groupSelectors.selectors[4].setOptions(auxNames);
      // Both listeners are removed again by the panel's release, which onHide calls.
      current.routing.inputGroups.addListener(current.inGroupListener);
      current.routing.auxInputs.addListener(current.auxListener);
      // The current values are passed in right away, so the selectors are bound when the page
      // appears and do not wait for the next change.
      current.inGroupListener.setGroupLevels(current.routing.inputGroups.getValue());
      current.auxListener.setAuxLevels(current.routing.auxInputs.getValue());
      this.screen.show(this.panel);
   }

   @Override
   public final void onHide() {
      if (this.panel != null) {
         this.panel.release();
      }

   }

   static final class InputBlocksPanel extends BasicPanel {
      RoutingModel routing;
      final SelectorGroup groupSelectors;
      final ChannelStrip recordButton;
      final ChannelStrip playButton;
      final InGroupListener inGroupListener;
      final AuxInListener auxListener;

      InputBlocksPanel(Screen screen) {
         super(screen);
         this.groupSelectors = new SelectorGroup(this.ui, new String[]{"InGrp 1-8", "InGrp 9-16", "InGrp 17-24", "InGrp 25-32", "Aux Ins"});
         this.recordButton = new ChannelStrip(this.ui, "Record");
         this.playButton = new ChannelStrip(this.ui, "Play");
         this.inGroupListener = new InGroupListener();
         this.auxListener = new AuxInListener();
         this.add(this.groupSelectors);
         this.add(this.playButton);
         this.add(this.recordButton);
      }

      @Override
      public final void release() {
         // Removes only the listeners. The routing reference stays, and the next show replaces it.
         RoutingModel model = this.routing;
         if (model != null) {
            model.inputGroups.removeListener(this.inGroupListener);
            this.routing.auxInputs.removeListener(this.auxListener);
         }

      }

      @Override
      public final void layout() {
         // The play button's visibility stands for both buttons, because onShow shows or hides
         // them together. When they are visible, each is set to half a unit and the two sit in a
         // 2-column grid docked at the start. The selector group always fills the centre.
         DockLayout dock = new DockLayout(Metrics.spacing);
         if (this.playButton.visible) {
            this.playButton.setPreferredSize(Metrics.unitSize * 0.5F);
            this.recordButton.setPreferredSize(Metrics.unitSize * 0.5F);
            LinearLayout grid = new GridLayout(2, 0.0F);
            grid.add(this.recordButton);
            grid.add(this.playButton);
            dock.addStart(grid.build());
         }

         dock.center = this.groupSelectors;
         dock.build().setBounds(this.x, this.y, this.width, this.height);
      }

      final class InGroupListener implements ChangeListener<Observable<Integer>[]> {
         @Override
         public final void dataChanged(Object value, Object source) {
            this.setGroupLevels((Observable[])value);
         }

         /**
          * The length of levels sets how many selectors are bound again, starting at selector 0.
          * Each selector is released before the new bind, so it drops its earlier binding.
          */
         public final void setGroupLevels(Observable<Integer>[] levels) {
            for(int i = 0; i < levels.length; ++i) {
               Selector selector = InputBlocksPanel.this.groupSelectors.selectors[i];
               selector.release();
               selector.bind(levels[i]);
            }

         }
      }

      final class AuxInListener implements ChangeListener<Observable<Integer>[]> {
         @Override
         public final void dataChanged(Object value, Object source) {
            this.setAuxLevels((Observable[])value);
         }

         /**
          * Only levels[0] is used, and it is bound to the Aux Ins selector at index 4, so an empty
          * array would throw.
          */
         public final void setAuxLevels(Observable<Integer>[] levels) {
            Selector selector = InputBlocksPanel.this.groupSelectors.selectors[4];
            selector.release();
            selector.bind(levels[0]);
         }
      }
   }
}
