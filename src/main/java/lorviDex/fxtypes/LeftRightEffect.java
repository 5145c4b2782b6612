package lorviDex.fxtypes;

/**
 * The dual Comp/Limit compressor marker as the second device profile tests it.
 */
public interface LeftRightEffect extends lorviDex.effects.LeftRightEffect {
}
