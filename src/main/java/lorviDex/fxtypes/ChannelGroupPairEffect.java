package lorviDex.fxtypes;

/**
 * Marks a dual five-band dynamics effect for the second device profile's band editor.
 */
public interface ChannelGroupPairEffect extends lorviDex.effects.MultiBandEffect {
}
