package lorviDex.fxmodels;

/**
 * Marks an effect whose values can be copied and pasted into another rack.
 */
public interface CopyableEffect {
}
