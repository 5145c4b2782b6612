package lorviDex.effects;

/**
 * Marks a filter effect edited as eleven dials and a filter graph (settings.ModulationSettings).
 */
public interface ModulationEffect {
}
