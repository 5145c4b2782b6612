package lorviDex.effects;

/**
 * Marks an effect of two envelope operators A and B (settings.OperatorSettings).
 */
public interface DualOperatorEffect {
}
