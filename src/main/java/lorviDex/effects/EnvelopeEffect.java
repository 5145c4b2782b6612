package lorviDex.effects;

/**
 * Marks an effect of two rows A and B, each an Active switch and three dials (settings.EnvelopeSettings).
 */
public interface EnvelopeEffect {
}
