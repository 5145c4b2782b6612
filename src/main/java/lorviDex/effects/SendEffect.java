package lorviDex.effects;

/**
 * Marks a four-tap delay edited as six dials and three tap pairs (effects.CrossfeedEffect).
 */
public interface SendEffect {
}
