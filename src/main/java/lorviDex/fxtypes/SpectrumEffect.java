package lorviDex.fxtypes;

/**
 * The ratio-button compressor marker as the second device profile tests it.
 */
public interface SpectrumEffect extends lorviDex.effects.SpectrumEffect {
}
