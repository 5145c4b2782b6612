package lorviDex.controls;

/**
 * The layout metrics under another name (see ui.Dimens).
 */
public class Dimens extends lorviDex.ui.Dimens {
}
