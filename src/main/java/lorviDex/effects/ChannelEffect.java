package lorviDex.effects;

/**
 * Marks a three-tap delay edited in three frames (params.CrossfeedParams).
 */
public interface ChannelEffect {
}
