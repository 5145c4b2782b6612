package lorviDex.effects;

/**
 * Marks a dual compressor with five ratio buttons per channel (fxmodel.StereoRatioParams).
 */
public interface SplitEffect {
}
