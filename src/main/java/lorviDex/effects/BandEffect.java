package lorviDex.effects;

/**
 * Marks a five-band dynamics effect (params.MultibandParams).
 */
public interface BandEffect {
}
