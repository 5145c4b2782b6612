package lorviDex.effects;

/**
 * Marks a stereo effect edited as generic gauges.
 */
public interface GenericStereoEffect {
}
