/*
 * Builds a table scale whose twelve positions come from levels -0.5 to -20 passed through a
 * logarithmic curve, with six labels and no ranges.
 */
package lorviDex.scale;

import lorviDex.scale.ScaleSpec;
import lorviDex.scale.ScaleTable;

public final class ThresholdScale extends ScaleTable {
  @Override
  public final float[] getPositions() {
    return new float[] {toPosition(-0.5F), toPosition(-1.0F), toPosition(-1.5F), toPosition(-2.0F), toPosition(-3.0F), toPosition(-4.0F), toPosition(-5.0F), toPosition(-6.0F), toPosition(-7.0F), toPosition(-10.0F), toPosition(-15.0F), toPosition(-20.0F)
    };
  }

  @Override
  public final String[] getLabels() {
    return new String[] {"-1", "-2", "-4", "-6", "-10", "-20"};
  }

  @Override
  public final ScaleSpec.ScaleRange getRange() {
    return null;
  }

  @Override
  public final ScaleSpec.ScaleRange getSecondRange() {
    return null;
  }

  @Override
  public final ScaleSpec.ScaleRange getThirdRange() {
    return null;
  }

  // Logarithmic mapping of a level to its position on the scale.
  private static float toPosition(float v) {
    // Position is 1290 times 10 to the power v/13: v of 0 gives 1290 and v of -13 gives 129, so
    // more negative levels shrink toward zero.
    return (float)(Math.pow(10.0D, v / 13.0F) * 1290.0D);
  }
}
