package lorviDex.common;

/**
 * The layout metrics under another name (see ui.Dimens).
 */
public class Metrics extends lorviDex.ui.Dimens {
}
