/*
 * Shows a channel's key signal controls: a key-on toggle, a frequency dial, a filter type
 * selector, an optional source picker and a "More" button. setData binds these controls to the
 * first band of the data's key filter, or hides the section when the data is null. Clicking "More"
 * opens a KeySourceDialog built from the data and context saved by setData, so setData must run
 * with non-null data before any click.
 */
package lorviDex.sidechain;

import lorviDex.context.AppContext;
import lorviDex.backgrounds.PanelBackground;
import lorviDex.buttons.ActionButton;
import lorviDex.controls.ChannelStrip;
import lorviDex.containers.BackgroundContainer;
import lorviDex.containers.ColumnContainer;
import lorviDex.containers.Container;
import lorviDex.containers.PaddedContainer;
import lorviDex.containers.RowContainer;
import lorviDex.context.ViewContext;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.dialogs.KeySourceDialog;
import lorviDex.widget.RingDial;
import lorviDex.keyfilter.FilterBand;
import lorviDex.keyfilter.KeyFilter;
import lorviDex.layout.Layout;
import lorviDex.pickers.SourcePicker;
import lorviDex.sections.Section;
import lorviDex.selectors.OptionSelector;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;

import lorviDex.channels.items.KeySignalData;

public final class KeySignalSection extends Section implements ClickListener {
   private KeySignalData signalData;
   private AppContext channel;
   private final RingDial freqKnob = new RingDial(this.context);
   private final OptionSelector filterType = new OptionSelector(this.context, "Filter type");
   private final SourcePicker sourceSelect = new SourcePicker(this.context, "Signal source");
   private final ChannelStrip keyOn = new ChannelStrip(this.context, "Key On");
   private final ActionButton more;
   private final PanelBackground background;

   public KeySignalSection(ViewContext viewContext) {
      super(viewContext);
      this.more = new ActionButton(this.context, "More", 0);
      this.background = new PanelBackground(this.context);
      this.addChild(this.background);
      this.addChild(this.more);
      this.addChild(this.freqKnob);
      this.addChild(this.filterType);
      this.addChild(this.keyOn);
      this.addChild(this.sourceSelect);
      // This section handles the button's clicks itself; onClick does not check the button id of
      // 0.
      this.more.clickListener = this;
   }

   public final void setData(KeySignalData data, AppContext appContext) {
      // Null data only hides the section, and signalData and channel keep their earlier values.
      if (data == null) {
         this.setVisible(false);
      } else {
         this.signalData = data;
         this.channel = appContext;
         KeyFilter filter = data.getKeyFilter();
         // Only band 0 of the key filter is shown here.
         FilterBand band = filter.bands[0];
         this.freqKnob.bindWithLabel(band.getFrequency(), "Key Freq");
         this.filterType.bind(band.getType());
         this.keyOn.bind(filter.enabled);
         Observable<Integer> source = data.getSource();
         // Data without a source hides the picker instead of binding it.
         if (source != null) {
            this.sourceSelect.setVisible(true);
            this.sourceSelect.bind(source, data.getSourceOptions());
         } else {
            this.sourceSelect.setVisible(false);
         }

         this.setVisible(true);
      }

   }

   @Override
   public final Layout createLayout() {
      // The row holds three columns of equal weight: the toggle and button, then the dial, then
      // the source picker above the filter type.
      Container row = new RowContainer(4, Dimens.gap);
      row.weight = 2;
      Container column = new ColumnContainer(0, Dimens.gap);
      column.weight = 2;
      column.add(this.keyOn);
      column.add(this.more);
      row.add(column.build());
      column = new ColumnContainer(0, Dimens.gap);
      column.weight = 2;
      column.add(this.freqKnob);
      row.add(column.build());
      column = new ColumnContainer(0, Dimens.gap);
      column.weight = 2;
      column.add(this.sourceSelect);
      column.add(this.filterType);
      row.add(column.build());
      return (new BackgroundContainer(new PaddedContainer(row.build()).build(), this.background)).build();
   }

   @Override
   public final void onClick(int id) {
      KeySourceDialog dialog = new KeySourceDialog(this.context, this.app.overlay);
      AppContext appContext = this.channel;
      KeySignalData data = this.signalData;
      Observable<Integer> source = data.getSource();
      if (source != null) {
         dialog.sourceOptions = data.getSourceOptions();
         // The dialog listens to the source and starts on its current value; without a source, the
         // dialog's channel selector uses the context's routing source instead.
         source.addListener(dialog);
         dialog.selectSource(source.getValue());
      } else {
         dialog.channelSelector.bind(appContext.routing.source);
      }

      KeyFilter filter = data.getKeyFilter();
      dialog.keyToggle.bind(filter.enabled);
      // A fresh index observable starting at 0 is passed to the filter editor together with the
      // filter.
      Observable<Integer> filterIndex = Observables.of(Integer.valueOf(0));
      dialog.filterEditor.bind(filter, filterIndex, dialog.app.console);
      dialog.show();
   }
}
