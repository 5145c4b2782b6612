package lorviDex.fxtypes;

/**
 * The two-strip compressor marker as the second device profile tests it.
 */
public interface DualEffect extends lorviDex.effects.DualEffect {
}
