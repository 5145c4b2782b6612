package lorviDex.effects;

/**
 * Marks a compact effect edited as generic gauges.
 */
public interface GenericCompactEffect {
}
