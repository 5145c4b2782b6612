package lorviDex.fxtypes;

/**
 * Marks a stereo de-esser for the second device profile's de-esser editor.
 */
public interface ChannelSearchEffect extends lorviDex.effects.StereoLinkedEffect {
}
