package lorviDex.effects;

/**
 * Marks a dual compressor with a Comp/Limit mode per channel (params.StereoStripParams).
 */
public interface LeftRightEffect {
}
