package lorviDex.effects;

/**
 * Marks a compressor with a Comp/Limit mode (fxmodel.FxBankParams).
 */
public interface WaveEffect {
}
