/*
 * Maps gain between -12 and +20 dB linearly onto a normalized 0 to 1 range and keeps values
 * unquantized.
 */
package lorviDex.scale;

import lorviDex.scale.ParameterScale;
import lorviDex.format.ValueFormatter;

public final class GainScale extends ParameterScale {
  private static final float MIN_DB = -12.0F;
  private static final float RANGE_DB = 32.0F;

  public GainScale() {
    super(0.015625F);
  }

  @Override
  public final float quantize(float normalized) {
    // Returns the input unchanged, as quantizeInput also does, so any normalized value is kept as
    // given.
    return normalized;
  }

  @Override
  public final float defaultValue() {
    return 0.0F;
  }

  @Override
  public final String format(float normalized) {
    return formatValue(normalized) + " dB";
  }

  @Override
  public final float fromNormalized(float normalized) {
    // Normalized 0.375 gives 0.375 times 32 minus 12, which is 0 dB; 0.5 gives 4 dB.
    return normalized * RANGE_DB + MIN_DB;
  }

  @Override
  public final float toNormalized(float value) {
    return (value - MIN_DB) / RANGE_DB;
  }

  @Override
  public final float quantizeInput(float normalized) {
    return normalized;
  }

  @Override
  public final String formatValue(float normalized) {
    return ValueFormatter.format(fromNormalized(normalized), 1, false);
  }

  @Override
  public final String name() {
    return "Gain";
  }
}
