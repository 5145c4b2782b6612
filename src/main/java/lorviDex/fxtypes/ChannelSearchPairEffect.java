package lorviDex.fxtypes;

/**
 * Marks a dual de-esser for the second device profile's de-esser editor.
 */
public interface ChannelSearchPairEffect extends lorviDex.effects.StereoEffect {
}
