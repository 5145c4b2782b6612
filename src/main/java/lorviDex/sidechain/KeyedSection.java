/*
 * Draws a key curve for a sidechain filter and lets dragging change its range value. bind casts
 * the item to SidechainFilter, listens to its level and mode, and keeps its range scale. refresh
 * draws a normal or an inverse curve depending on the mode, and onDrag turns a drag into a scaled
 * step.
 */
package lorviDex.sidechain;

import lorviDex.context.ViewContext;
import lorviDex.filters.SidechainFilter;
import lorviDex.graphs.CurveGraph;
import lorviDex.items.ChannelItem;
import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ParameterScale;

public final class KeyedSection extends CurveGraph {
   private ParameterScale levelSource;
   private SidechainFilter channelData;

   public KeyedSection(ViewContext viewContext, boolean editable) {
      super(viewContext, editable);
   }

   @Override
   public final void bind(ChannelItem item, ProcessorContext<?> processor) {
      super.bind(item, processor);
      // The item must be a SidechainFilter; any other ChannelItem throws ClassCastException here,
      // after super.bind has already run.
      SidechainFilter filter = (SidechainFilter) item;
      this.channelData = filter;
      filter.level.addListener(this);
      filter.mode.addListener(this.curve);
      this.levelSource = filter.range.getScale();
   }

   @Override
   public final void unbind() {
      super.unbind();
      SidechainFilter filter = this.channelData;
      if (filter == null) {
         return;
      }

      filter.level.removeListener(this);
      this.channelData.mode.removeListener(this.curve);
   }

   @Override
   public final void refresh() {
      if (this.channelData == null) {
         return;
      }

      ParameterScale scale = this.secondaryParam.getScale();
      float primary = this.primaryParam.getValue().floatValue();
      float secondary = scale.toDisplay(scale.toPosition(this.secondaryParam.getValue().floatValue()));
      float level = this.channelData.level.getValue().floatValue();
      // Mode 1 draws the normal curve, and every other mode draws the inverse curve.
      if (this.channelData.mode.getValue().intValue() == 1) {
         this.updateCurve(primary, secondary, level);
         return;
      }

      this.updateInverseCurve(primary, secondary, level);
   }

   @Override
   public final void onDrag(float position, float from, float to) {
      SidechainFilter filter = this.channelData;
      if (filter == null) {
         return;
      }

      float distance;
      if (filter.mode.getValue().intValue() == 1) {
         distance = this.plotRight - this.plotLeft;
         to = this.plotBottom;
      } else {
         distance = this.plotBottom - this.plotTop;
         from = this.plotLeft;
      }

      // In mode 1 the distance is the plot width, measured from the drag start to plotBottom;
      // otherwise it is the plot height, measured from plotLeft. E.g. width 200, from 50 and
      // plotBottom 150 give 200 / 100 = 2. If both ends match, the float division gives infinity
      // or NaN instead of throwing.
      this.applyDelta(distance / (to - from), this.levelSource);
   }
}
