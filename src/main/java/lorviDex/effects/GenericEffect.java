package lorviDex.effects;

/**
 * Marks an effect edited as generic gauges (all parameters in two groups).
 */
public interface GenericEffect {
}
