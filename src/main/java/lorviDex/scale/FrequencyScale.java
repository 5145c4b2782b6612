/*
 * Describes a table scale by thirteen fixed positions from 7 to 191 with no labels, a main range
 * from 7 to 191 whose third value is 15, and two zero-width secondary ranges.
 */
package lorviDex.scale;

import lorviDex.scale.ScaleSpec;
import lorviDex.scale.ScaleTable;

public final class FrequencyScale extends ScaleTable {
  @Override
  public final float[] getPositions() {
    return new float[] {7.0F, 20.0F, 30.0F, 40.0F, 50.0F, 60.0F, 70.0F, 80.0F, 100.0F, 120.0F, 140.0F, 168.0F, 191.0F};
  }

  @Override
  public final String[] getLabels() {
    return null;
  }

  @Override
  public final ScaleSpec.ScaleRange getRange() {
    return new ScaleSpec.ScaleRange(7.0F, 191.0F, 15.0F);
  }

  @Override
  public final ScaleSpec.ScaleRange getSecondRange() {
    return new ScaleSpec.ScaleRange(0.0F, 0.0F, 1.0F);
  }

  @Override
  public final ScaleSpec.ScaleRange getThirdRange() {
    return new ScaleSpec.ScaleRange(0.0F, 0.0F, 1.0F);
  }
}
