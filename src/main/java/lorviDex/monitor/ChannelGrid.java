/*
 * Builds a monitoring panel with a title, a level dial, two toggles and a grid of eighteen channel
 * cells, where each cell is tied to one bit of a channel mask. The constructor creates and adds
 * every child once. setState then fills the cell names and binds every control to the given
 * settings. layoutChildren places the children using the shared Dimens sizes: the title, dial and
 * toggles form the left column, and the cells fill three columns to its right.
 */
package lorviDex.monitor;

import lorviDex.backgrounds.PanelBackground;
import lorviDex.bindings.MaskBinding;
import lorviDex.controls.ChannelStrip;
import lorviDex.context.ViewContext;
import lorviDex.widget.RingDial;
import lorviDex.label.Label;
import lorviDex.processor.ProcessorContext;
import lorviDex.sections.Section;
import lorviDex.talkback.Talkback;
import lorviDex.talkback.TalkbackModule;
import lorviDex.ui.Dimens;

public final class ChannelGrid extends Section {
   private final PanelBackground header;
   private final ChannelStrip[] cells;
   private final ChannelStrip autoDim;
   private final ChannelStrip latch;
   private final RingDial levelFader;
   private final Label nameLabel;

   public ChannelGrid(ViewContext viewContext, String title) {
      super(viewContext);
      this.header = new PanelBackground(this.context);
      // Eighteen cells match the six rows by three columns that layoutChildren draws, and also the
      // fixed loop bound in setState.
      this.cells = new ChannelStrip[18];
      this.autoDim = new ChannelStrip(this.context, "Auto Dim");
      this.latch = new ChannelStrip(this.context, "Latch");
      this.levelFader = new RingDial(this.context);
      // Requests a width of two columns; layoutChildren later fits the cell grid into whatever
      // width the section actually gets.
      this.layoutParams.width = Dimens.columnWidth * 2.0F;
      this.nameLabel = new Label(viewContext, title);
      this.addChild(this.header);
      this.addChild(this.nameLabel);
      this.addChild(this.autoDim);
      this.addChild(this.latch);
      this.addChild(this.levelFader);

      for (int index = 0; index < this.cells.length; ++index) {
         ChannelStrip cell = new ChannelStrip(viewContext, "");
         this.cells[index] = cell;
         this.addChild(cell);
      }

   }

   public final void setState(ProcessorContext<?> processor, Talkback.Settings settings) {
      processor.modules.get(TalkbackModule.class);
      // The names array must hold at least eighteen entries, since the loop below reads indices 0
      // to 17 without checking its length.
      String[] names = Talkback.getChannelNames(processor);

      for (int index = 0; index < 18; ++index) {
         this.cells[index].setText(names[index]);
      }

      this.levelFader.bindWithRangeAndLabel(settings.level, processor.scales.faderRange, "Level");
      this.autoDim.bind(settings.autoDim);
      this.latch.bind(settings.latch);

      for (int index = 0; index < this.cells.length; ++index) {
         // Cell i controls bit i of the mask, so cell 0 uses 1, cell 5 uses 32 and cell 17 uses
         // 131072.
         this.cells[index].bind(new MaskBinding(settings.channelMask, 1 << index));
      }

   }

   public final void layoutChildren() {
      float columnWidth = Dimens.columnWidth;
      float rowHeight = Dimens.rowHeight;
      float faderWidth = Dimens.faderWidth;
      float faderHeight = Dimens.faderHeight;
      float labelHeight = Dimens.labelHeight;
      float gap = Dimens.gap;
      float left = this.x + gap;
      float top = this.y + gap;
      this.nameLabel.setBounds(left, top, columnWidth, labelHeight);
      float faderTop = top + labelHeight;
      this.levelFader.setBounds((columnWidth - faderWidth) * 0.5F + left, faderTop, faderWidth, faderHeight);
      float toggleTop = faderTop + (faderHeight + gap);
      this.autoDim.setBounds(left, toggleTop, columnWidth, rowHeight);
      this.latch.setBounds(left, toggleTop + (rowHeight + gap), columnWidth, rowHeight);
      float columnStep = columnWidth + gap;
      float cellX = left + columnStep;
      // Six cell rows and their gaps share the height left after the label, capped at rowHeight;
      // e.g. height 300, gap 4 and labelHeight 20 give (300 - 32 - 20) / 6, about 41.3.
      float cellHeight = Math.min((this.height - 8.0F * gap - labelHeight) / 6.0F, rowHeight);
      // The three cell columns split the width left after the left column and six gaps, and no
      // cell is ever wider than a column.
      float cellWidth = Math.min((this.width - gap * 6.0F - columnWidth) / 3.0F, columnWidth);
      // The grid's first row lines up with the top of the level dial, so levelFader must get its
      // bounds before this read.
      float cellY = this.levelFader.y;
      float cellStep = gap + cellWidth;
      // The header starts just left of the toggles and runs past the third cell column; its height
      // covers six cells plus seven gaps, so it frames the whole block.
      this.header.setBounds(this.autoDim.x - gap, this.levelFader.y - gap, columnStep + 3.0F * cellStep + gap, 7.0F * gap + 6.0F * cellHeight);

      // Cells fill columns of six from top to bottom, then move one column right.
      for (int index = 0; index < this.cells.length; ++index) {
         this.cells[index].setBounds(cellX, cellY, cellWidth, cellHeight);
         if (index != 0 && (index + 1) % 6 == 0) {
            cellX += cellStep;
            cellY = this.levelFader.y;
         } else {
            cellY += cellHeight + gap;
         }
      }

   }
}
