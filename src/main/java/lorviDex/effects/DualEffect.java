package lorviDex.effects;

/**
 * Marks a compressor edited as two strips L and R (params.DualFxParams).
 */
public interface DualEffect {
}
