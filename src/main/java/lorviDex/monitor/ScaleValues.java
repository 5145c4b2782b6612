/*
 * Supplies the reduction meter in EqSection with a fixed list of thirteen negative steps, from -1
 * down to -35, and with no labels or ranges.
 */
package lorviDex.monitor;

import lorviDex.scale.ScaleSpec;
import lorviDex.scale.ScaleTable;

final class ScaleValues extends ScaleTable {
   final EqSection owner;

   ScaleValues(EqSection owner) {
      this.owner = owner;
   }

   @Override
   public final float[] getSteps() {
      // A new array is returned on every call, so a caller that changes it affects no other
      // caller.
      return new float[]{-1.0F, -2.0F, -4.0F, -6.0F, -8.0F, -10.0F, -12.0F, -14.0F, -18.0F, -22.0F, -26.0F, -30.0F, -35.0F};
   }

   @Override
   public final String[] getLabels() {
      return null;
   }

   @Override
   public final ScaleSpec.ScaleRange getPrimaryRange() {
      return null;
   }

   @Override
   public final ScaleSpec.ScaleRange getSecondaryRange() {
      return null;
   }

   @Override
   public final ScaleSpec.ScaleRange getTertiaryRange() {
      return null;
   }
}
