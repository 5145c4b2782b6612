package lorviDex.ui;

/**
 * The layout metrics under another name (see ui.Dimens).
 */
public class Dimensions extends Dimens {
}
