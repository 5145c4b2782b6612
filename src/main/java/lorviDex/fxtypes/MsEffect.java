package lorviDex.fxtypes;

/**
 * Marks a compressor edited as two strips M and S (params.DualTrimParams); the one M/S marker.
 */
public interface MsEffect {
}
