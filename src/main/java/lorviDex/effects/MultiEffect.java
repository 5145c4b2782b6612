package lorviDex.effects;

/**
 * Marks a two-section effect edited as twelve dials in two blocks (settings.EffectsSettings).
 */
public interface MultiEffect {
}
