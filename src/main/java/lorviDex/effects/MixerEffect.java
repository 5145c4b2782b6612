package lorviDex.effects;

/**
 * Marks a compressor edited as one strip (fxmodel.FxStripParams).
 */
public interface MixerEffect {
}
