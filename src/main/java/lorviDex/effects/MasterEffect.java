package lorviDex.effects;

/**
 * Marks a limiter edited with stereo link, auto gain and gain-reduction meters (effects.StereoDynamics).
 */
public interface MasterEffect {
}
