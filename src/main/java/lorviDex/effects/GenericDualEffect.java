package lorviDex.effects;

/**
 * Marks a dual (A/B) effect edited as generic gauges: part A above, part B below.
 */
public interface GenericDualEffect {
}
