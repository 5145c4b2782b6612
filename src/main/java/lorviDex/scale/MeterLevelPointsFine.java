/*
 * Supplies thirteen descending level points that share their first seven values with
 * MeterLevelPoints but differ below those.
 */
package lorviDex.scale;

import lorviDex.scaledefs.LevelPointsBase;

public final class MeterLevelPointsFine extends LevelPointsBase {
  @Override
  public final float[] getLevelPoints() {
    return new float[] {
      1226.0F, 1162.0F, 1034.0F, 906.0F, 778.0F, 650.0F, 522.0F, 419.59998F, 317.2F, 214.80005F, 189.19995F, 112.400024F, 35.599976F
    };
  }
}
