package lorviDex.layout;

/**
 * The layout metrics under another name (see ui.Dimens).
 */
public class Metrics extends lorviDex.ui.Dimens {
	/** The width unit of the pages that place their fields by hand (a label's width). */
	public static float unit = lorviDex.ui.Dimens.buttonWidth;
}
