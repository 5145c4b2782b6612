package lorviDex.effects;

/**
 * Marks a stereo imager with M/S input and output and a correlation meter (effects.MidSideEffect).
 */
public interface StripEffect {
}
