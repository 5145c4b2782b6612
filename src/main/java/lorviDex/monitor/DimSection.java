/*
 * Shows a dim toggle and a dim amount dial inside a titled panel. setDim connects the two controls
 * to observables supplied by the caller. createLayout stacks the toggle above the dial, under the
 * "Dim" label and over the background.
 */
package lorviDex.monitor;

import lorviDex.backgrounds.PanelBackground;
import lorviDex.controls.ChannelStrip;
import lorviDex.containers.ColumnContainer;
import lorviDex.containers.Container;
import lorviDex.containers.TitledContainer;
import lorviDex.context.ViewContext;
import lorviDex.observable.Observable;
import lorviDex.widget.RingDial;
import lorviDex.label.Label;
import lorviDex.layout.Layout;
import lorviDex.sections.Section;
import lorviDex.ui.Dimens;

public class DimSection extends Section {
   protected final RingDial level;
   protected final Label dimLabel;
   protected final ChannelStrip dimToggle;
   protected final PanelBackground background;

   public DimSection(ViewContext viewContext) {
      super(viewContext);
      this.level = new RingDial(this.context);
      this.dimLabel = new Label(this.context, "Dim");
      this.dimToggle = new ChannelStrip.Compact(this.context);
      this.background = new PanelBackground(this.context);
      this.addChild(this.background);
      this.addChild(this.dimLabel);
      this.addChild(this.level);
      this.addChild(this.dimToggle);
   }

   /**
    * Binds the toggle to the on/off value and the dial to the amount, and sets the dial's label
    * text to "Dim" on every call.
    */
   public final void setDim(Observable<Boolean> enabled, Observable<Float> amount) {
      this.dimToggle.bind(enabled);
      this.level.bindValue(amount);
      this.level.setLabelText("Dim");
   }

   @Override
   public Layout createLayout() {
      Container column = new ColumnContainer(0, Dimens.gap);
      column.add(this.dimToggle);
      column.add(this.level);
      // The background is passed in with the label and the built column so that it is drawn behind
      // both.
      return (new TitledContainer(this.dimLabel, this.background, column.build())).build();
   }
}
