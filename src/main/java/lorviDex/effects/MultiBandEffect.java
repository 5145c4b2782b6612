package lorviDex.effects;

/**
 * Marks a dual five-band dynamics effect, one part shown at a time (params.DualMultibandParams).
 */
public interface MultiBandEffect {
}
