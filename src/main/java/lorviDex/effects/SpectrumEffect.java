package lorviDex.effects;

/**
 * Marks a compressor with five ratio buttons (fxmodel.RatioBankParams).
 */
public interface SpectrumEffect {
}
