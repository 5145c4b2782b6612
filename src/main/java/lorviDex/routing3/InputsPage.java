/*
 * Shows input routing as one list of 40 channels. The panel's constructor takes the source entries
 * from the routing model's inputSources and sizes the list by the input count plus the aux input
 * count. onShow then adds one entry per channel, named from the channel config, and binds each
 * entry to that channel's source observable. onHide releases the panel and drops it, so the next
 * show builds a new one.
 */
package lorviDex.routing3;

import lorviDex.context.AppContext;
import lorviDex.observable.Observable;
import lorviDex.host.PageHost;
import lorviDex.inputlist.InputEntry;
import lorviDex.inputlist.InputList;
import lorviDex.page.Page;
import lorviDex.pane.BasicPanel;
import lorviDex.processor.ProcessorContext;
import lorviDex.screen.Screen;
import lorviDex.source.SourceList;

import java.util.ArrayList;
import java.util.List;

public final class InputsPage extends Page {
   private InputsPanel panel;

   public InputsPage(PageHost host) {
      super(host, 29);
   }

   @Override
   public final void onShow() {
      this.screen.setTitle("Routing");
      this.screen.setSubtitle("Inputs");
      if (this.panel == null) {
         this.panel = new InputsPanel(this.screen);
      }

      InputsPanel current = this.panel;
      ProcessorContext context = processor;
      // The count is fixed at 40, so context.channels must hold at least 40 elements.
      List<InputEntry> entries = new ArrayList<>(40);
      Observable[] selections = new Observable[40];

      for(int i = 0; i < 40; ++i) {
         AppContext channel = context.channels[i];
         entries.add(new InputEntry(channel.config.name));
         selections[i] = channel.config.source.toObservable();
      }

      current.inputList.setEntries(entries);
      current.inputList.bindAll(selections);
      this.screen.show(this.panel);
   }

   @Override
   public final void onHide() {
      if (this.panel != null) {
         this.panel.release();
         // Setting the panel to null makes the next onShow build it again, and that reads the
         // sources and counts from the processor once more.
         this.panel = null;
      }

   }

   static final class InputsPanel extends BasicPanel {
      final InputList inputList;

      InputsPanel(Screen screen) {
         super(screen);
         ProcessorContext context = this.app.processor;
         SourceList sources = this.app.processor.routing().inputSources();
         // The list is given the input count plus the aux input count, for example 32 + 8 = 40.
         this.inputList = new InputList(screen, sources.getEntries(), context.config.inputs.count + context.config.auxInputs.count);
         this.inputList.setSources(sources);
         this.add(this.inputList);
      }

      @Override
      public final void layout() {
         this.inputList.setBounds(this.x, this.y, this.width, this.height);
      }
   }
}
