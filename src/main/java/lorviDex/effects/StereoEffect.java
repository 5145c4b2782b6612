package lorviDex.effects;

/**
 * Marks a de-esser with independent channels A and B (params.StereoGainParams).
 */
public interface StereoEffect {
}
