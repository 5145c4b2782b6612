package lorviDex.fxtypes;

/**
 * The dual ratio-button compressor marker as the second device profile tests it.
 */
public interface SplitEffect extends lorviDex.effects.SplitEffect {
}
