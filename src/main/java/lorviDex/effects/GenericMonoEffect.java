package lorviDex.effects;

/**
 * Marks a mono effect edited as generic gauges.
 */
public interface GenericMonoEffect {
}
