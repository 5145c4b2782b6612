/*
 * Supplies a fixed, descending table of thirteen level points, built anew on each call.
 */
package lorviDex.scale;

import lorviDex.scaledefs.LevelPointsBase;

public final class MeterLevelPoints extends LevelPointsBase {
  @Override
  public final float[] getLevelPoints() {
    return new float[] {
      1226.0F, 1162.0F, 1034.0F, 906.0F, 778.0F, 650.0F, 522.0F, 394.0F, 266.0F, 10.0F, -246.0F, -502.0F, -1270.0F
    };
  }
}
