package lorviDex.backgrounds;

import lorviDex.app.AppContext;
import lorviDex.decor.Background;

/**
 * The filled panel behind a group of controls.
 */
public class PanelBackground extends Background {

	public PanelBackground(AppContext context) {
		super(context);
	}
}
