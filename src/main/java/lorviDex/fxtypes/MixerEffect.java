package lorviDex.fxtypes;

/**
 * The one-strip compressor marker as the second device profile tests it.
 */
public interface MixerEffect extends lorviDex.effects.MixerEffect {
}
