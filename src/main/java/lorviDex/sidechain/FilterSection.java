/*
 * Draws a filter graph whose shape depends on a mode value read from the bound channel item. bind
 * stores the mode and its scale and listens for changes to the mode. Each change calls refresh,
 * which chooses among the parent's default drawing, a slope or a curve.
 */
package lorviDex.sidechain;

import lorviDex.context.ViewContext;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.graphs.FilterGraph;
import lorviDex.items.ChannelItem;
import lorviDex.scale.ParameterScale;
import lorviDex.scale.ScaleProvider;

public final class FilterSection extends FilterGraph {
   private Observable<Integer> modeSource;
   private ParameterScale modeValue;
   private final DataListener listener = new DataListener();

   public FilterSection(ViewContext viewContext, boolean editable) {
      super(viewContext, editable);
   }

   @Override
   public final void bind(ChannelItem item, ScaleProvider scales) {
      // The mode and its scale are stored before super.bind, and refresh runs last so the first
      // drawing already uses the new mode.
      this.modeValue = (this.modeSource = item.getMode()).getScale();
      this.modeSource.addListener(this.listener);
      super.bind(item, scales);
      this.refresh();
   }

   @Override
   public final void unbind() {
      super.unbind();
      Observable<Integer> source = this.modeSource;
      if (source == null) {
         return;
      }

      source.removeListener(this.listener);
   }

   @Override
   public final void refresh() {
      if (this.primaryParam == null) {
         return;
      }

      ParameterScale scale = this.modeValue;
      // The raw mode is converted to a position and back to a display value, then truncated to an
      // int to choose the branch.
      int mode = (int) scale.toDisplay(scale.toPosition(this.modeSource.getValue().intValue()));
      if (mode == 0) {
         super.refresh();
         return;
      }

      float primary = this.primaryParam.getValue().floatValue();
      if (mode == 1) {
         ParameterScale outputScale = this.curve.outputScale;
         ParameterScale inputScale = this.curve.inputScale;
         // The slope argument is 1 minus the output position of the top display value reduced by
         // the secondary value's magnitude; e.g. if the top shows 0 and secondary shows -6, it is
         // 1 minus the output position of -6.
         this.updateSlope(primary, 1.0F - outputScale.fromDisplay(outputScale.toDisplay(1.0F) - Math.abs(inputScale.toDisplay(inputScale.toPosition(this.secondaryParam.getValue().floatValue())))));
         return;
      }

      this.updateCurve(primary, mode, 0.0F);
   }

   final class DataListener implements ChangeListener {
      private DataListener() {
      }

      @Override
      public final void dataChanged(Object oldValue, Object newValue) {
         FilterSection.this.refresh();
      }
   }
}
