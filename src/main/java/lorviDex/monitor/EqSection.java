/*
 * Shows a group with a name label, an amount dial, X and Y toggles and a reduction meter. apply
 * reads feature data from an app context and binds every control to it, or hides the section when
 * that data is absent. createLayout places the dial above the two toggles in one column, puts the
 * meter beside them and sets the label on top.
 */
package lorviDex.monitor;

import lorviDex.context.AppContext;
import lorviDex.backgrounds.PanelBackground;
import lorviDex.bindings.FlagBinding;
import lorviDex.controls.ChannelStrip;
import lorviDex.containers.BackgroundContainer;
import lorviDex.containers.ColumnContainer;
import lorviDex.containers.Container;
import lorviDex.containers.PaddedContainer;
import lorviDex.containers.RowContainer;
import lorviDex.context.ViewContext;
import lorviDex.widget.RingDial;
import lorviDex.label.Label;
import lorviDex.layout.Layout;
import lorviDex.meters.LevelMeter;
import lorviDex.processing.Processing;
import lorviDex.sections.Section;
import lorviDex.spacer.Spacer;
import lorviDex.ui.Dimens;

public final class EqSection extends Section {
   private final ChannelStrip[] axisStrips;
   private final RingDial amountDial;
   private final Label label;
   private final LevelMeter reductionMeter;
   private final PanelBackground background;

   public EqSection(ViewContext viewContext) {
      super(viewContext);
      this.axisStrips = new ChannelStrip[2];
      this.amountDial = new RingDial(this.context);
      this.label = new Label(this.context, "");
      // The meter takes its step table from ScaleValues, which keeps a reference back to this
      // section.
      this.reductionMeter = new LevelMeter(this.context, new ScaleValues(this));
      this.background = new PanelBackground(this.context);
      this.addChild(this.background);
      this.addChild(this.label);
      this.addChild(this.amountDial);
      this.addChild(this.reductionMeter);

      // A step of two over an array of length two runs once, creating the X strip at index 0 and
      // the Y strip at index 1.
      for (int index = 0; index < this.axisStrips.length; index += 2) {
         ChannelStrip strip = new ChannelStrip(viewContext, "X");
         // Each strip is halved in width, so the X and Y pair side by side takes the width of one
         // full strip.
         strip.setWidth(strip.getSize().width * 0.5F);
         this.addChild(strip);
         this.axisStrips[index] = strip;
         strip = new ChannelStrip(viewContext, "Y");
         strip.setWidth(strip.getSize().width * 0.5F);
         this.addChild(strip);
         this.axisStrips[index + 1] = strip;
      }

   }

   public final void apply(AppContext appContext) {
      // The label text is set before the data check, so it changes even when the section is then
      // hidden.
      this.label.setText(appContext.config.name.getText());
      Processing.EqData data = appContext.features.get(Processing.EqData.class);
      if (data == null) {
         this.setVisible(false);
      } else {
         this.setVisible(true);
         // The X strip uses flag value 1 and the Y strip uses flag value 2 of the same flags
         // observable.
         this.axisStrips[0].bind(new FlagBinding(data.flags, 1, 0));
         this.axisStrips[1].bind(new FlagBinding(data.flags, 2, 0));
         this.amountDial.bindValue(data.amount);
         this.reductionMeter.bind(data.reduction);
      }
   }

   @Override
   public final Layout createLayout() {
      // The label sits on top. The row below, with weight 1, takes the remaining height, padded
      // and drawn over the background.
      Container column = new ColumnContainer(0, 0.0F);
      column.add(this.label);
      Container row = new RowContainer(0, Dimens.gap);
      row.weight = 1;
      Container controls = new ColumnContainer(0, Dimens.gap);
      controls.add(this.amountDial);
      controls.add(new Spacer(this.context));
      Container axes = new RowContainer(2, 0.0F);
      axes.add(this.axisStrips[0]);
      axes.add(this.axisStrips[1]);
      // Each inner container is built before it is added to its parent, here and for the
      // containers that follow.
      axes.build();
      controls.add(axes);
      controls.build();
      row.add(controls);
      row.add(this.reductionMeter);
      row.build();
      PaddedContainer padded = new PaddedContainer(row);
      padded.setPadding(Dimens.gap * 2.0F);
      padded.build();
      column.add(new BackgroundContainer(padded, this.background));
      column.build();
      return column;
   }
}
