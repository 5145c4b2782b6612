package lorviDex.fxtypes;

/**
 * Marks a five-band dynamics effect for the second device profile's band editor.
 */
public interface ChannelGroupEffect extends lorviDex.effects.BandEffect {
}
