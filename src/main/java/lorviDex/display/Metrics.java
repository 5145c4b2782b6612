package lorviDex.display;

/**
 * The layout metrics under another name (see ui.Dimens).
 */
public class Metrics extends lorviDex.ui.Dimens {
}
