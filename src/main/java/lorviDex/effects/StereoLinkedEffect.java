package lorviDex.effects;

/**
 * Marks a stereo de-esser with an M/S mode (params.MidSideGainParams).
 */
public interface StereoLinkedEffect {
}
