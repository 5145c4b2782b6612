package lorviDex.effects;

/**
 * Marks a wide effect edited as generic gauges.
 */
public interface GenericWideEffect {
}
