package lorviDex.fxtypes;

/**
 * The Comp/Limit compressor marker as the second device profile tests it.
 */
public interface WaveEffect extends lorviDex.effects.WaveEffect {
}
