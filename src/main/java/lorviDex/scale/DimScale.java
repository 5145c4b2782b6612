/*
 * Maps a dim level between -40 and 0 dB linearly onto a normalized 0 to 1 range and formats it
 * with a dB suffix.
 */
package lorviDex.scale;

import lorviDex.scale.ParameterScale;
import lorviDex.format.ValueFormatter;

public final class DimScale extends ParameterScale {
  private static final float MIN_DB = -40.0F;
  private static final float RANGE_DB = 40.0F;

  public DimScale() {
    super(0.025f);
  }

  @Override
  public final float toNormalized(float value) {
    return (value - MIN_DB) / RANGE_DB;
  }

  @Override
  public final String format(float normalized) {
    return formatValue(normalized) + " dB";
  }

  @Override
  public final String formatValue(float normalized) {
    return ValueFormatter.format(fromNormalized(normalized), 0, false);
  }

  @Override
  public final float fromNormalized(float normalized) {
    // Normalized 0.5 gives 0.5 times 40 minus 40, which is -20 dB; toNormalized is the exact
    // inverse.
    return normalized * RANGE_DB + MIN_DB;
  }

  @Override
  public final String name() {
    return "Dim";
  }
}
