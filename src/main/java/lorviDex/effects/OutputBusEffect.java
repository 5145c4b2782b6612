package lorviDex.effects;

/**
 * Marks an effect of exactly ten parameters edited as six gauges above four.
 */
public interface OutputBusEffect {
}
