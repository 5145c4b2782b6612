package lorviDex.effects;

/**
 * Marks an effect of exactly nine parameters edited as six gauges above three.
 */
public interface MonitorBusEffect {
}
